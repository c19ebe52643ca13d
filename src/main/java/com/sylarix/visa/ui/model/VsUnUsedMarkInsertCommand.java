/*
 * Holds one VsUnUsedMarkDto and, on executeCommand, loads the unused-mark facade by name and calls
 * its insert method with the DTO, returning that result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;

import java.lang.reflect.Method;

public class VsUnUsedMarkInsertCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public VsUnUsedMarkInsertCommand(
      VsUnUsedMarkDto vsUnUsedMarkDto ) throws Exception {
    this.params = new Object[]{vsUnUsedMarkDto};
    // Lookup uses the declared DTO class, so it succeeds even for a null argument; the facade
    // decides what null means.
    this.paramTypes = new Class[]{VsUnUsedMarkDto.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsUnUsedMarkFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("insert",paramTypes);
    return method.invoke(object, params);
  }
}

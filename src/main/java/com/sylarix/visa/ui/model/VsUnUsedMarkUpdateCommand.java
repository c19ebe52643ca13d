/*
 * Holds one VsUnUsedMarkDto and, when executed, reflectively calls update on the unused-mark
 * facade with it, returning the facade's result unchanged.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;

import java.lang.reflect.Method;

public class VsUnUsedMarkUpdateCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public VsUnUsedMarkUpdateCommand(
      VsUnUsedMarkDto vsUnUsedMarkDto ) throws Exception {
    this.params = new Object[]{vsUnUsedMarkDto};
    this.paramTypes = new Class[]{VsUnUsedMarkDto.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsUnUsedMarkFacade");
    Object object = loaderClass.newInstance();
    // A missing public update(VsUnUsedMarkDto) on the facade surfaces here as
    // NoSuchMethodException, not at compile time.
    Method method = loaderClass.getMethod("update",paramTypes);
    return method.invoke(object, params);
  }
}

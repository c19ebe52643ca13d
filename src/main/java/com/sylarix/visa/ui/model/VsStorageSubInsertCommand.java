/*
 * Holds one VsStorageSubDto and, on executeCommand, loads the storage-sub business facade by name
 * and calls its insert method with that DTO, returning that method's result unchanged.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsStorageSubDto;

import java.lang.reflect.Method;

public class VsStorageSubInsertCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public VsStorageSubInsertCommand(
      VsStorageSubDto vsStorageSubDto ) throws Exception {
    this.params = new Object[]{vsStorageSubDto};
    // The type array is fixed to the declared class, so the method lookup does not depend on the
    // runtime argument and still works when the DTO is null.
    this.paramTypes = new Class[]{VsStorageSubDto.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageSubFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("insert",paramTypes);
    return method.invoke(object, params);
  }
}

/*
 * Holds one VsStorageDto and, when executed, reflectively calls update on the storage facade with
 * it, returning the facade's result to the caller.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsStorageDto;

import java.lang.reflect.Method;

public class VsStorageUpdateCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public VsStorageUpdateCommand(
      VsStorageDto vsStorageDto ) throws Exception {
    this.params = new Object[]{vsStorageDto};
    this.paramTypes = new Class[]{VsStorageDto.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageFacade");
    Object object = loaderClass.newInstance();
    // getMethod matches parameter types exactly, so the facade must declare a public update taking
    // VsStorageDto or NoSuchMethodException is thrown here.
    Method method = loaderClass.getMethod("update",paramTypes);
    return method.invoke(object, params);
  }
}

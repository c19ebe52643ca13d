/*
 * Holds one VsStorageSubDto and, on executeCommand, passes it by reflection to the update method
 * of the storage-sub facade, returning whatever that call returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsStorageSubDto;

import java.lang.reflect.Method;

public class VsStorageSubUpdateCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public VsStorageSubUpdateCommand(
      VsStorageSubDto vsStorageSubDto ) throws Exception {
    this.params = new Object[]{vsStorageSubDto};
    this.paramTypes = new Class[]{VsStorageSubDto.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageSubFacade");
    // A new facade is created on every execution, so it needs a public no-argument constructor and
    // keeps no state between commands.
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("update",paramTypes);
    return method.invoke(object, params);
  }
}

/*
 * Holds one VsAccountDto and, on executeCommand, loads BLVsAccountFacade by name, instantiates it
 * and invokes update reflectively with that DTO.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsAccountDto;

import java.lang.reflect.Method;

public class VsAccountUpdateCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public VsAccountUpdateCommand(VsAccountDto vsAccountDto) throws Exception {
    params = new Object[] {vsAccountDto};
    paramTypes = new Class[] {VsAccountDto.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLVsAccountFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("update", paramTypes);
    // Errors raised by update come back wrapped in InvocationTargetException.
    return method.invoke(object, params);
  }
}

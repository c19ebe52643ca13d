/*
 * Sends one company code record to globalinsert on a new BLComConfigFacade and returns whatever
 * that method returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;

import java.lang.reflect.Method;

public class ComConfigGlobalinsertCommand extends BaseCommand {
  private Class[] paramTypes;
  private Object[] params;

  public ComConfigGlobalinsertCommand(VsCodeCompanyDto vsCodeCompanyDto) throws Exception {
    params = new Object[] {vsCodeCompanyDto};
    paramTypes = new Class[] {VsCodeCompanyDto.class};

  }

  /**
   * Missing facade classes or methods surface as reflection exceptions. An exception thrown by
   * globalinsert itself arrives wrapped in InvocationTargetException.
   */
  public Object executeCommand() throws Exception {
    Class businessDelegate = Class.forName("com.sylarix.visa.bl.facade.BLComConfigFacade");
    Object newInstance = businessDelegate.newInstance();
    Method method = businessDelegate.getMethod("globalinsert", paramTypes);
    return method.invoke(newInstance, params);

  }
}

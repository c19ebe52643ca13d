/*
 * Asks checkCom on a new BLLogonFacade about one company code, calling it through reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class LogonCheckComCommand extends BaseCommand {
  private Class[] paramTypes;
  private Object[] params;

  public LogonCheckComCommand(String comcode) throws Exception {
    params = new Object[] {comcode};
    paramTypes = new Class[] {String.class};
  }

  /**
   * The facade is loaded by name on each call. checkCom must be public and take a single String.
   */
  public Object executeCommand() throws Exception {
    Class businessDelegate = Class.forName(
        "com.sylarix.visa.bl.facade.BLLogonFacade");
    Object newInstance = businessDelegate.newInstance();

    Method method = businessDelegate.getMethod("checkCom", paramTypes);
    return method.invoke(newInstance, params);

  }
}

/*
 * Passes a user code and password to checkUser on a new BLLogonFacade through reflection and
 * returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class LogonCheckUserCommand extends BaseCommand {
  private Class[] paramTypes;
  private Object[] params;

  public LogonCheckUserCommand(String usercode, String password) throws Exception {
    params = new Object[] {usercode, password};
    paramTypes = new Class[] {String.class, String.class};
  }

  /**
   * The argument order in params must match the facade method's two String parameters.
   */
  public Object executeCommand() throws Exception {
    Class businessDelegate = Class.forName(
        "com.sylarix.visa.bl.facade.BLLogonFacade");
    Object newInstance = businessDelegate.newInstance();

    Method method = businessDelegate.getMethod("checkUser", paramTypes);
    return method.invoke(newInstance, params);

  }

}

/*
 * Carries a single visa code and, when executed, calls deletecodecompany on the write-off
 * data-transfer facade with it, returning that method's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class WriteOffDataTransDeletecodecompanyCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public WriteOffDataTransDeletecodecompanyCommand(
      String visacode ) throws Exception {
    this.params = new Object[]{visacode};
    this.paramTypes = new Class[]{String.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLWriteOffDataTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("deletecodecompany",paramTypes);
    // Exceptions thrown inside the facade arrive wrapped in InvocationTargetException and
    // propagate unchanged from here.
    return method.invoke(object, params);
  }
}

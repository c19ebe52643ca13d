/*
 * Carries a visa serial number and a visa code and, when executed, calls delete on the unused-mark
 * facade with them, returning that method's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsUnUsedMarkDeleteCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public VsUnUsedMarkDeleteCommand(
      String visaSerialNo,String visaCode ) throws Exception {
    // Both arguments are Strings, so their order here must match the facade's parameter order;
    // swapping them would still find the method and run.
    this.params = new Object[]{visaSerialNo,visaCode};
    this.paramTypes = new Class[]{String.class,String.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsUnUsedMarkFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("delete",paramTypes);
    return method.invoke(object, params);
  }
}

/*
 * Defers a DestroySave call on BLSaveTransFacade. The constructor captures one collection, and
 * executeCommand loads the facade by name, instantiates it and invokes the method reflectively.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransDestroySaveCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransDestroySaveCommand(Collection vsDossierDtoList) throws
      Exception {
    params = new Object[] {vsDossierDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("DestroySave", paramTypes);
    // Exceptions thrown by DestroySave reach the caller wrapped in InvocationTargetException.
    return method.invoke(object, params);
  }
}

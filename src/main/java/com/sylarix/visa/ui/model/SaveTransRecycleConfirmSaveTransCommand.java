/*
 * Stores one collection and, when executed, loads BLSaveTransFacade by name, instantiates it and
 * calls RecycleConfirmSaveTrans reflectively with that collection, returning the result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransRecycleConfirmSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransRecycleConfirmSaveTransCommand(Collection vsRecycleDtoList) throws
      Exception {
    params = new Object[] {vsRecycleDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("RecycleConfirmSaveTrans", paramTypes);
    // Failures inside RecycleConfirmSaveTrans reach the caller wrapped in
    // InvocationTargetException, not as their own type.
    return method.invoke(object, params);
  }
}

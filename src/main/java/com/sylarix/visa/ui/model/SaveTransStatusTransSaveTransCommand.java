/*
 * Holds one collection and, on executeCommand, reflectively calls StatusTransSaveTrans on a fresh
 * BLSaveTransFacade, returning the method's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransStatusTransSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransStatusTransSaveTransCommand(Collection MarkInputDtoList) throws
      Exception {
    // A null collection is kept as is; the declared type stays Collection, so the lookup still
    // succeeds and the facade receives null.
    params = new Object[] {MarkInputDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("StatusTransSaveTrans", paramTypes);
    return method.invoke(object, params);
  }
}

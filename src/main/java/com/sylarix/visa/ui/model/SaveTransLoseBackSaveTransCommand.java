/*
 * Defers a LoseBackSaveTrans call. The constructor keeps one collection, and executeCommand loads
 * BLSaveTransFacade by class name, creates an instance and invokes the method with that
 * collection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransLoseBackSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransLoseBackSaveTransCommand(Collection vsExhaustDtoList) throws Exception {
	params = new Object[] {vsExhaustDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    // If the facade class cannot be found, this fails with ClassNotFoundException before any
    // instance exists.
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("LoseBackSaveTrans", paramTypes);
    return method.invoke(object, params);
  }

}

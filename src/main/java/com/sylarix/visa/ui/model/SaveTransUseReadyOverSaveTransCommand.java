/*
 * Defers useReadyOverSaveTrans on BLSaveTransFacade. The constructor captures a collection, and
 * executeCommand resolves the facade class by name, creates it and invokes the method.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransUseReadyOverSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransUseReadyOverSaveTransCommand(Collection MarkInputDtoList) throws
      Exception {
    params = new Object[] {MarkInputDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    // The lookup needs a public useReadyOverSaveTrans declaring exactly one Collection parameter.
    Method method = loaderClass.getMethod("useReadyOverSaveTrans", paramTypes);
    return method.invoke(object, params);
  }

}

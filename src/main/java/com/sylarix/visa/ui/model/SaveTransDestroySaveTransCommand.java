/*
 * Holds one collection and, on executeCommand, reflectively calls DestroySaveTrans on a newly
 * created BLSaveTransFacade instance, returning whatever that method returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransDestroySaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransDestroySaveTransCommand(Collection MarkInputDtoList) throws
      Exception {
    params = new Object[] {MarkInputDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    // The lookup requires a public method whose single declared parameter type is exactly
    // Collection.
    Method method = loaderClass.getMethod("DestroySaveTrans", paramTypes);
    return method.invoke(object, params);
  }
}

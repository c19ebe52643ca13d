/*
 * Stores a collection and, when executed, calls useReadySaveTrans on a newly created
 * BLSaveTransFacade through reflection, passing the facade's result back unchanged.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransUseReadySaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransUseReadySaveTransCommand(Collection MarkInputDtoList) throws
      Exception {
    params = new Object[] {MarkInputDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("useReadySaveTrans", paramTypes);
    // Exceptions from useReadySaveTrans arrive wrapped in InvocationTargetException, so callers
    // must unwrap it to reach the cause.
    return method.invoke(object, params);
  }

}

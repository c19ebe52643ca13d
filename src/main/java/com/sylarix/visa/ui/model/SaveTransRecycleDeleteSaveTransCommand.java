/*
 * Defers a RecycleDeleteSaveTrans call on BLSaveTransFacade. The collection is captured now, and
 * the facade is created and invoked reflectively only when executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransRecycleDeleteSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransRecycleDeleteSaveTransCommand(Collection vsRecycleDtoList) throws
      Exception {
    params = new Object[] {vsRecycleDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    // Name matching is case-sensitive, so the facade must declare RecycleDeleteSaveTrans with
    // exactly one Collection parameter.
    Method method = loaderClass.getMethod("RecycleDeleteSaveTrans", paramTypes);
    return method.invoke(object, params);
  }
}

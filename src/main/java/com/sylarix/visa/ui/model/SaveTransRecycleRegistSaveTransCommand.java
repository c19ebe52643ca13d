/*
 * Wraps a RecycleRegistSaveTrans call. One collection is kept and later passed through reflection
 * to a newly built BLSaveTransFacade, and the facade's return value is passed back.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransRecycleRegistSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransRecycleRegistSaveTransCommand(Collection vsRecycleDtoList) throws
      Exception {
    params = new Object[] {vsRecycleDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    // newInstance needs an accessible no-argument constructor on the facade, or it throws before
    // the method lookup.
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("RecycleRegistSaveTrans", paramTypes);
    return method.invoke(object, params);
  }
}

/*
 * Packages one collection for LoseSaveTrans on BLSaveTransFacade, which is resolved, instantiated
 * and called by reflection each time executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransLoseSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransLoseSaveTransCommand(Collection MarkInputDtoList) throws
      Exception {
    params = new Object[] {MarkInputDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("LoseSaveTrans", paramTypes);
    // If LoseSaveTrans is declared void, invoke returns null, so callers get null rather than a
    // value.
    return method.invoke(object, params);
  }

}

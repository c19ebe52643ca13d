/*
 * Carries a collection and a status string to noMarkSaveTrans on BLSaveTransFacade, invoked
 * reflectively on a freshly created facade when executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransNoMarkSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransNoMarkSaveTransCommand(Collection MarkInputDtoList, String operateStatus) throws
      Exception {
    // The order matters because params and paramTypes must line up, so the facade method is looked
    // up as noMarkSaveTrans(Collection, String).
    params = new Object[] {MarkInputDtoList, operateStatus};
    paramTypes = new Class[] {Collection.class, String.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("noMarkSaveTrans", paramTypes);
    return method.invoke(object, params);
  }

}

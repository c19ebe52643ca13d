/*
 * Defers writeOffSaveTrans on BLSaveTransFacade. One collection is captured at construction and
 * passed in when executeCommand loads, instantiates and invokes the facade reflectively.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransWriteOffSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransWriteOffSaveTransCommand(Collection MarkInputDtoList) throws
      Exception {
    params = new Object[] {MarkInputDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("writeOffSaveTrans", paramTypes);
    // For a void facade method, invoke returns null, and that null becomes this command's result.
    return method.invoke(object, params);
  }

}

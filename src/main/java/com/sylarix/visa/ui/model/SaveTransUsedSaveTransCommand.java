/*
 * Packages one collection for usedSaveTrans on BLSaveTransFacade, which is loaded by name,
 * instantiated and called reflectively each time executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransUsedSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransUsedSaveTransCommand(Collection MarkInputDtoList) throws
      Exception {
    params = new Object[] {MarkInputDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    // Each run builds its own facade object via the public no-argument constructor.
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("usedSaveTrans", paramTypes);
    return method.invoke(object, params);
  }

}

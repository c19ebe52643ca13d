/*
 * Wraps a DossierConfirmSave call. The collection passed to the constructor is stored and later
 * handed to BLSaveTransFacade, which is loaded and instantiated only when executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransDossierConfirmSaveCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransDossierConfirmSaveCommand(Collection vsDossierDtoList) throws
      Exception {
    params = new Object[] {vsDossierDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    // Each execution builds its own facade instance through the public no-argument constructor.
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("DossierConfirmSave", paramTypes);
    return method.invoke(object, params);
  }
}

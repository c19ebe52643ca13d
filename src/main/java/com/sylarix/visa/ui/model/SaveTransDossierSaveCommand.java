/*
 * Stores one collection and, when executed, reflectively invokes DossierSave on a fresh
 * BLSaveTransFacade, returning that method's result unchanged.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransDossierSaveCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransDossierSaveCommand(Collection vsDossierDtoList) throws
      Exception {
    // A null collection is stored as is; the parameter type stays Collection, so the lookup still
    // succeeds and the facade receives null.
    params = new Object[] {vsDossierDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("DossierSave", paramTypes);
    return method.invoke(object, params);
  }

}

/*
 * Holds one collection and, when executed, reflectively invokes writeOffBackSaveTrans on a fresh
 * BLSaveTransFacade, returning whatever that method returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransWriteOffBackSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransWriteOffBackSaveTransCommand(Collection vsExhaustDtoList) throws
      Exception {
	params = new Object[] {vsExhaustDtoList};
    paramTypes = new Class[] {Collection.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    // The name is matched case-sensitively against a public method with a single Collection
    // parameter; if there is no match, this raises NoSuchMethodException.
    Method method = loaderClass.getMethod("writeOffBackSaveTrans", paramTypes);
    return method.invoke(object, params);
  }

}

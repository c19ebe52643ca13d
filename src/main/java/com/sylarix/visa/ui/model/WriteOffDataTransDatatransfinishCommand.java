/*
 * Carries a collection and a table name and, when executed, calls datatransfinish on the write-off
 * data-transfer facade with them, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class WriteOffDataTransDatatransfinishCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public WriteOffDataTransDatatransfinishCommand(
      Collection collection,String tablename ) throws Exception {
    this.params = new Object[]{collection,tablename};
    this.paramTypes = new Class[]{Collection.class,String.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLWriteOffDataTransFacade");
    // Each execution loads the facade by name and builds a fresh instance, which requires a public
    // no-argument constructor.
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("datatransfinish",paramTypes);
    return method.invoke(object, params);
  }
}

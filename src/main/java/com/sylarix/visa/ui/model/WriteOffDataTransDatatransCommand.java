/*
 * Carries a collection and a table name and, when executed, passes them to the write-off
 * data-transfer facade's datatrans method, returning whatever that method returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class WriteOffDataTransDatatransCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public WriteOffDataTransDatatransCommand(
      Collection collection,String tablename ) throws Exception {
    this.params = new Object[]{collection,tablename};
    // Types are declared, not taken from the arguments, so a null collection or table name still
    // resolves the same method.
    this.paramTypes = new Class[]{Collection.class,String.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLWriteOffDataTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("datatrans",paramTypes);
    return method.invoke(object, params);
  }
}

/*
 * Carries a conditions string and a table name and, when executed, calls findNumber on the
 * write-off data-transfer facade with them, returning that result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class WriteOffDataTransFindNumberCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public WriteOffDataTransFindNumberCommand(
      String conditions,String tablename ) throws Exception {
    this.params = new Object[]{conditions,tablename};
    this.paramTypes = new Class[]{String.class,String.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLWriteOffDataTransFacade");
    Object object = loaderClass.newInstance();
    // Lookup requires a public findNumber(String, String) on the facade; otherwise
    // NoSuchMethodException is thrown at this point.
    Method method = loaderClass.getMethod("findNumber",paramTypes);
    return method.invoke(object, params);
  }
}

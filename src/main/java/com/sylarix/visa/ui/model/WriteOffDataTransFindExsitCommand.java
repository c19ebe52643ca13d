/*
 * Carries a conditions string and a table name and, when executed, calls findExsit on the
 * write-off data-transfer facade with them, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class WriteOffDataTransFindExsitCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public WriteOffDataTransFindExsitCommand(
      String conditions,String tablename ) throws Exception {
    // Both values are Strings, so the facade must expect conditions first and table name second;
    // reversing them would still match.
    this.params = new Object[]{conditions,tablename};
    this.paramTypes = new Class[]{String.class,String.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLWriteOffDataTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("findExsit",paramTypes);
    return method.invoke(object, params);
  }
}

/*
 * Runs findByConditions on BLVsAccountFacade by reflection, either unpaged or paged depending on
 * the constructor. executeCommand creates the facade and looks up the overload matching the stored
 * parameter types.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsAccountFindByConditionsCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public VsAccountFindByConditionsCommand(String conditions) throws Exception {
    params = new Object[] {
        conditions};
    paramTypes = new Class[] {
        String.class};
  }

  public VsAccountFindByConditionsCommand(String conditions, int pageNo,
                                         int rowsPerPage) throws Exception {
    // The ints are boxed to fit the Object array but typed as int.class, so the lookup finds
    // findByConditions(String, int, int). For page 2 with 20 rows, params hold Integer 2 and
    // Integer 20, and invoke unboxes them.
    params = new Object[] {
        conditions, new Integer(pageNo), new Integer(rowsPerPage)};
    paramTypes = new Class[] {
        String.class,
        int.class,
        int.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLVsAccountFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("findByConditions", paramTypes);
    return method.invoke(object, params);
  }
}

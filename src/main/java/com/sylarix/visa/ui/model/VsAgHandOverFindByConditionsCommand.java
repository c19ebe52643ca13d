/*
 * Runs findByConditions on BLVsAgHandOverFacade through reflection, in an unpaged or a paged form
 * chosen by the constructor. executeCommand creates the facade and looks up the overload named by
 * the stored parameter types.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsAgHandOverFindByConditionsCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  /**
   * Only the condition string is stored, so the lookup targets findByConditions(String).
   */
  public VsAgHandOverFindByConditionsCommand(String conditions) throws Exception {
    params = new Object[] {
        conditions};
    paramTypes = new Class[] {
        String.class};
  }

  public VsAgHandOverFindByConditionsCommand(String conditions, int pageNo,
                                         int rowsPerPage) throws Exception {
    // The page values are boxed as Integer but declared as int.class, so findByConditions(String,
    // int, int) is matched and invoke unboxes them.
    params = new Object[] {
        conditions, new Integer(pageNo), new Integer(rowsPerPage)};
    paramTypes = new Class[] {
        String.class,
        int.class,
        int.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLVsAgHandOverFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("findByConditions", paramTypes);
    return method.invoke(object, params);
  }
}

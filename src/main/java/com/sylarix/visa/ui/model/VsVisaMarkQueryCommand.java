/*
 * Queries visa marks through the visa facade's findByConditionsMark method, using either a
 * conditions string alone or conditions with page number and page size, depending on the
 * constructor used.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsVisaMarkQueryCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public VsVisaMarkQueryCommand(
      String conditions ) throws Exception {
    this.params = new Object[]{conditions};
    this.paramTypes = new Class[]{String.class};
  }

  public VsVisaMarkQueryCommand(
      String conditions,int pageNo,int rowsPerPage ) throws Exception {
    // Boxed Integers satisfy the Object array, while int.class in the type array selects the
    // primitive-int overload; invoke unboxes them back, so page 3 of 50 rows arrives as (cond, 3,
    // 50).
    this.params = new Object[]{conditions,new Integer(pageNo),new Integer(rowsPerPage)};
    this.paramTypes = new Class[]{String.class,int.class,int.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsVisaFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("findByConditionsMark",paramTypes);
    return method.invoke(object, params);
  }
}

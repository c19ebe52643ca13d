/*
 * Queries BLVsRecycleFacade.findByConditions via reflection, and executeCommand returns the result
 * untouched. The constructor chooses between the String overload and the paged String-int-int
 * overload.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 回收/损坏_主表信息CommandClass
 */
public class VsRecycleFindByConditionsCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  /**
   * conditions is passed through as-is; this class does not parse or check it.
   */
  public VsRecycleFindByConditionsCommand(String conditions) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=conditions;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("java.lang.String");
  }

  /**
   * Values 3 and 10 for pageNo and rowsPerPage are stored as Integer objects. invoke then unboxes
   * them into the int parameters that getMethod matched through int.class.
   */
  public VsRecycleFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception
  {
    this.params = new Object[3];
    this.params[0]=conditions;
    this.params[1]=new Integer(pageNo);
    this.params[2]=new Integer(rowsPerPage);

    this.paramTypes = new Class[3];
    this.paramTypes[0] = Class.forName("java.lang.String");
    this.paramTypes[1] = int.class;
    this.paramTypes[2] = int.class;
  }

  public Object executeCommand() throws Exception
  {
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsRecycleFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("findByConditions", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

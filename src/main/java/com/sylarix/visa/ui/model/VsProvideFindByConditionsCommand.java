/*
 * Queries BLVsProvideFacade.findByConditions by reflection. The one-argument constructor targets
 * findByConditions(String), and the three-argument one targets findByConditions(String, int, int).
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 出库主表信息CommandClass
 */
public class VsProvideFindByConditionsCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsProvideFindByConditionsCommand(String conditions) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=conditions;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("java.lang.String");
  }

  /**
   * For example, pageNo 2 and rowsPerPage 15 are stored as Integer values and then unboxed by
   * invoke, because the looked-up method declares int parameters. Both arrays must keep the same
   * length and order, or the lookup or the call fails.
   */
  public VsProvideFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception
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
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsProvideFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("findByConditions", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

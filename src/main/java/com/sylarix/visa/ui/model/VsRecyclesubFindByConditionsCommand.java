/*
 * Queries BLVsRecyclesubFacade.findByConditions through reflection. Building the command with
 * conditions alone targets findByConditions(String), and adding a page number and rows per page
 * targets findByConditions(String, int, int).
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 回收/损坏_明细表信息CommandClass
 */
public class VsRecyclesubFindByConditionsCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsRecyclesubFindByConditionsCommand(String conditions) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=conditions;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("java.lang.String");
  }

  /**
   * Three parallel entries are set: the conditions String and two page values boxed as Integer,
   * paired with the String and int.class types. For example, page 2 of 30 rows calls
   * findByConditions(conditions, 2, 30).
   */
  public VsRecyclesubFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception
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
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsRecyclesubFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("findByConditions", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

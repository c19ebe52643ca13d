/*
 * Runs a conditions-and-ordering query against BLVsOutInStorageQueryFacade.findByConditions
 * through reflection. The constructor used decides which overload runs: two Strings select
 * findByConditions(String, String), and adding a page number and rows per page selects the
 * four-argument overload.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 出入库查询表信息CommandClass
 */
public class VsOutInStorageQueryFindByConditionsCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsOutInStorageQueryFindByConditionsCommand(String conditions, String strOrderWay) throws Exception
  {
    this.params = new Object[2];
    this.params[0]=conditions;
    this.params[1]=strOrderWay;
    this.paramTypes = new Class[2];
    this.paramTypes[0] = Class.forName("java.lang.String");
    this.paramTypes[1] = Class.forName("java.lang.String");
  }

  /**
   * The page values are boxed as Integer but registered as int.class, so getMethod matches
   * primitive int parameters and invoke unboxes them. For example, (conditions, order, 2, 20)
   * calls findByConditions(conditions, order, 2, 20).
   */
  public VsOutInStorageQueryFindByConditionsCommand(String conditions, String strOrderWay, int pageNo, int rowsPerPage) throws Exception
  {
    this.params = new Object[4];
    this.params[0]=conditions;
    this.params[1]=strOrderWay;
    this.params[2]=new Integer(pageNo);
    this.params[3]=new Integer(rowsPerPage);

    this.paramTypes = new Class[4];
    this.paramTypes[0] = Class.forName("java.lang.String");
    this.paramTypes[1] = Class.forName("java.lang.String");
    this.paramTypes[2] = int.class;
    this.paramTypes[3] = int.class;
  }

  public Object executeCommand() throws Exception
  {
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsOutInStorageQueryFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("findByConditions", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

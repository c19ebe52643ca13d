/*
 * Runs a summary query by calling findByConditions on
 * BLVsProvideStorageQueryCollectByInstitutionFacade through reflection. The constructor used fixes
 * the overload: conditions alone selects findByConditions(String), while conditions with a page
 * number and rows per page selects findByConditions(String, int, int).
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 发放查询汇总-按机构表信息CommandClass
 */
public class VsProvideStorageQueryCollectByInstitutionCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsProvideStorageQueryCollectByInstitutionCommand(String conditions) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=conditions;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("java.lang.String");
  }

  /**
   * int.class is used for the page types because getMethod matches declared parameter types
   * exactly. Integer.class would look for a different signature and throw NoSuchMethodException.
   */
  public VsProvideStorageQueryCollectByInstitutionCommand(String conditions, int pageNo, int rowsPerPage) throws Exception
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
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsProvideStorageQueryCollectByInstitutionFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("findByConditions", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

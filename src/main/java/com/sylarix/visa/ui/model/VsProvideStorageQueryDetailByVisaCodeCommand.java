/*
 * Retrieves detail rows from BLVsProvideStorageQueryDetailByVisaCodeFacade.findByConditions
 * through reflection. The one-argument constructor sets up findByConditions(String), and the
 * three-argument constructor sets up findByConditions(String, int, int).
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 发放查询明细-按签证类别表信息CommandClass
 */
public class VsProvideStorageQueryDetailByVisaCodeCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsProvideStorageQueryDetailByVisaCodeCommand(String conditions) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=conditions;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("java.lang.String");
  }

  /**
   * The page number and row count are passed on as given, with no range check in this class, so
   * values such as 0 or negative numbers reach the facade unchanged.
   */
  public VsProvideStorageQueryDetailByVisaCodeCommand(String conditions, int pageNo, int rowsPerPage) throws Exception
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
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsProvideStorageQueryDetailByVisaCodeFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("findByConditions", this.paramTypes);
    // Errors thrown by the facade method come back wrapped in InvocationTargetException.
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

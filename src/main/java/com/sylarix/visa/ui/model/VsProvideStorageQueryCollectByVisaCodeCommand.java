/*
 * Calls findByConditions on BLVsProvideStorageQueryCollectByVisaCodeFacade by reflection and
 * returns its result as Object. The one-String constructor selects the unpaged overload, and the
 * three-argument constructor selects the paged one.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 发放查询汇总-按签证类别表信息CommandClass
 */
public class VsProvideStorageQueryCollectByVisaCodeCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsProvideStorageQueryCollectByVisaCodeCommand(String conditions) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=conditions;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("java.lang.String");
  }

  /**
   * With pageNo 4 and rowsPerPage 25, the command looks up findByConditions(String, int, int), and
   * invoke unboxes the stored Integer 4 and 25 into those int parameters. The int.class types must
   * not be replaced with Integer.class, or the lookup fails.
   */
  public VsProvideStorageQueryCollectByVisaCodeCommand(String conditions, int pageNo, int rowsPerPage) throws Exception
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
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsProvideStorageQueryCollectByVisaCodeFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("findByConditions", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

/*
 * Fetches detail rows by reflectively calling findByConditions on
 * BLVsProvideStorageQueryDetailByInstitutionFacade and returns whatever that method returns. The
 * constructor used chooses the String overload or the paged String-int-int overload.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 发放查询明细-按机构表信息CommandClass
 */
public class VsProvideStorageQueryDetailByInstitutionCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsProvideStorageQueryDetailByInstitutionCommand(String conditions) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=conditions;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("java.lang.String");
  }

  /**
   * Values and types sit in parallel arrays: index 0 is the conditions String, index 1 the page
   * number and index 2 the rows per page. getMethod and invoke both match them by position.
   */
  public VsProvideStorageQueryDetailByInstitutionCommand(String conditions, int pageNo, int rowsPerPage) throws Exception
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
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsProvideStorageQueryDetailByInstitutionFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("findByConditions", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

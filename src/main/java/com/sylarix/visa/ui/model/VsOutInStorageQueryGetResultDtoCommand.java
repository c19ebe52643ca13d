/*
 * Fetches a result object from BLVsOutInStorageQueryFacade.getResultDto through reflection, and
 * the constructor decides the overload. (conditions, order) targets getResultDto(String, String),
 * and adding paging targets getResultDto(String, String, int, int). Both fields are written once
 * in a constructor and only read by executeCommand.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 出入库查询表信息CommandClass
 */
public class VsOutInStorageQueryGetResultDtoCommand extends BaseCommand
{
  private Object[] params;
  private Class[] paramTypes;
  public VsOutInStorageQueryGetResultDtoCommand(String conditions, String strOrderWay) throws Exception
  {
    this.params = new Object[2];
    this.params[0]=conditions;
    this.params[1]=strOrderWay;
    this.paramTypes = new Class[2];
    this.paramTypes[0] = Class.forName("java.lang.String");
    this.paramTypes[1] = Class.forName("java.lang.String");
  }

  /**
   * Paging arguments are boxed to Integer for the Object array while their types stay int.class.
   * invoke unboxes them, so a page number of 3 with 50 rows arrives as plain ints 3 and 50.
   */
  public VsOutInStorageQueryGetResultDtoCommand(String conditions, String strOrderWay, int pageNo, int rowsPerPage) throws Exception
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
    Method transactionMethod = transactionClass.getMethod("getResultDto", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

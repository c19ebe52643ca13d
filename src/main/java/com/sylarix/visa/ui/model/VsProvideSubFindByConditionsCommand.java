/*
 * Queries BLVsProvideSubFacade.findByConditions by reflection. It uses the unpaged String overload
 * or the paged String-int-int overload, depending on which constructor filled the parameter
 * arrays.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 出库明细表信息CommandClass
 */
public class VsProvideSubFindByConditionsCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsProvideSubFindByConditionsCommand(String conditions) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=conditions;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("java.lang.String");
  }

  /**
   * For instance, conditions with pageNo 1 and rowsPerPage 20 produce params [conditions, 1, 20]
   * and types [String, int, int]. getMethod matches these against the facade's declared signature.
   */
  public VsProvideSubFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception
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
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsProvideSubFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("findByConditions", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

/*
 * Looks up a company record by comCode by calling findByPrimaryKeyPrpdCompany(String) on a new
 * BLVsLevelFacade through reflection. The single String type is fixed, so a null comCode still
 * finds the method.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 分公司表表信息CommandClass
 */
public class VsPrpDcompanyFindByPrimaryKeyCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsPrpDcompanyFindByPrimaryKeyCommand(String comCode) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=comCode;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("java.lang.String");
  }

  public Object executeCommand() throws Exception
  {
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsLevelFacade");
    Object transactionObj = transactionClass.newInstance();
    // Returns the facade method's result as a plain Object for the caller to cast.
    Method transactionMethod = transactionClass.getMethod("findByPrimaryKeyPrpdCompany", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

/*
 * Looks up a record by business number and visa code by calling findByPrimaryKey(String, String)
 * on a fresh BLVsNoPressFacade through reflection and returning whatever it returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 按业务号和单证代码取得非签发材料表信息CommandClass
 */
public class VsNoPressFindByPrimaryKeyCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  /**
   * Both parameter types are fixed as String rather than taken from the arguments, so the method
   * lookup still works when either argument is null, and the nulls are passed on unchanged.
   */
  public VsNoPressFindByPrimaryKeyCommand(String businessNo, String visaCode) throws Exception
  {
    this.params = new Object[2];
    this.params[0]=businessNo;
    this.params[1]=visaCode;
    this.paramTypes = new Class[2];
    this.paramTypes[0] = Class.forName("java.lang.String");
    this.paramTypes[1] = Class.forName("java.lang.String");
  }

  public Object executeCommand() throws Exception
  {
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsNoPressFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("findByPrimaryKey", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

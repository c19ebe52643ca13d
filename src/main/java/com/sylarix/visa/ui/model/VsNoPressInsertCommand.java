/*
 * Inserts a VsNoPressDto by reflectively calling insert(VsNoPressDto) on a new BLVsNoPressFacade.
 * The constructor stores the argument and its type, and executeCommand does the lookup and the
 * call.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsNoPressDto;

import java.lang.reflect.Method;

/**
 * 新增非签发材料表信息CommandClass
 */
public class VsNoPressInsertCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsNoPressInsertCommand(VsNoPressDto vsNoPressDto) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=vsNoPressDto;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("com.sylarix.visa.dto.domain.VsNoPressDto");
  }

  public Object executeCommand() throws Exception
  {
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsNoPressFacade");
    Object transactionObj = transactionClass.newInstance();
    // getMethod needs a public method whose declared parameter type is exactly VsNoPressDto; the
    // runtime class of the stored argument plays no part in the lookup.
    Method transactionMethod = transactionClass.getMethod("insert", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

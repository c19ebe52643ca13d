/*
 * Inserts a VsProvideSubDto by reflectively invoking insert(VsProvideSubDto) on a new
 * BLVsProvideSubFacade and returning the facade's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsProvideSubDto;

import java.lang.reflect.Method;

/**
 * 出库明细表信息CommandClass
 */
public class VsProvideSubInsertCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsProvideSubInsertCommand(VsProvideSubDto vsProvideSubDto) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=vsProvideSubDto;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("com.sylarix.visa.dto.domain.VsProvideSubDto");
  }

  public Object executeCommand() throws Exception
  {
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsProvideSubFacade");
    Object transactionObj = transactionClass.newInstance();
    // The method name and facade class are plain strings, so a rename on the facade side only
    // shows up when this runs, as NoSuchMethodException or ClassNotFoundException.
    Method transactionMethod = transactionClass.getMethod("insert", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

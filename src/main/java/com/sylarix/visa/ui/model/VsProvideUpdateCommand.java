/*
 * Updates a VsProvideDto by reflectively invoking update(VsProvideDto) on a newly built
 * BLVsProvideFacade and returning what it returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsProvideDto;

import java.lang.reflect.Method;

/**
 * 出库主表信息CommandClass
 */
public class VsProvideUpdateCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsProvideUpdateCommand(VsProvideDto vsProvideDto) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=vsProvideDto;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("com.sylarix.visa.dto.domain.VsProvideDto");
  }

  public Object executeCommand() throws Exception
  {
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsProvideFacade");
    // newInstance needs an accessible no-argument constructor on the facade, and any exception
    // that constructor throws propagates from here.
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("update", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

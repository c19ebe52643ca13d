/*
 * Updates through BLVsPrinteryFacade.update(VsPrinteryDto), which is located and invoked by
 * reflection on a newly created facade.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsPrinteryDto;

import java.lang.reflect.Method;

/**
 * 打印店表信息CommandClass
 */
public class VsPrinteryUpdateCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsPrinteryUpdateCommand(VsPrinteryDto vsPrinteryDto) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=vsPrinteryDto;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("com.sylarix.visa.dto.domain.VsPrinteryDto");
  }

  public Object executeCommand() throws Exception
  {
    // The facade class name is resolved only when this runs, so a missing class fails here with
    // ClassNotFoundException rather than at compile time.
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsPrinteryFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("update", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

/*
 * Updates a record by reflectively calling update(VsNoPressDto) on a new BLVsNoPressFacade and
 * returning its result. The constructor fills the two arrays that executeCommand reads.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsNoPressDto;

import java.lang.reflect.Method;

/**
 * 更新非签发材料表信息CommandClass
 */
public class VsNoPressUpdateCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  public VsNoPressUpdateCommand(VsNoPressDto vsNoPressDto) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=vsNoPressDto;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("com.sylarix.visa.dto.domain.VsNoPressDto");
  }

  public Object executeCommand() throws Exception
  {
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsNoPressFacade");
    // Each execution builds its own facade instance through the public no-argument constructor, so
    // no instance state carries over between calls.
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("update", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

/*
 * Updates a VsRecycleDto through update(VsRecycleDto) on a freshly created BLVsRecycleFacade,
 * located and invoked by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsRecycleDto;

import java.lang.reflect.Method;

/**
 * 回收/损坏_主表信息CommandClass
 */
public class VsRecycleUpdateCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  /**
   * The DTO reference is kept, not copied, so edits made to it before executeCommand runs are what
   * the facade receives.
   */
  public VsRecycleUpdateCommand(VsRecycleDto vsRecycleDto) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=vsRecycleDto;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("com.sylarix.visa.dto.domain.VsRecycleDto");
  }

  public Object executeCommand() throws Exception
  {
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsRecycleFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("update", this.paramTypes);
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

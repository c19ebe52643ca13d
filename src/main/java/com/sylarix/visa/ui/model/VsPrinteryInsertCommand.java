/*
 * Inserts a VsPrinteryDto by reflectively invoking insert(VsPrinteryDto) on a new
 * BLVsPrinteryFacade and returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsPrinteryDto;

import java.lang.reflect.Method;

/**
 * 打印店表信息CommandClass
 */
public class VsPrinteryInsertCommand extends BaseCommand
{
  private Object[] params; 
  private Class[] paramTypes;
  /**
   * The DTO is held by reference until executeCommand runs, so any field changes made to it in
   * between are what gets inserted.
   */
  public VsPrinteryInsertCommand(VsPrinteryDto vsPrinteryDto) throws Exception
  {
    this.params = new Object[1];
    this.params[0]=vsPrinteryDto;
    this.paramTypes = new Class[1];
    this.paramTypes[0] = Class.forName("com.sylarix.visa.dto.domain.VsPrinteryDto");
  }

  public Object executeCommand() throws Exception
  {
    Class transactionClass = Class.forName("com.sylarix.visa.bl.facade.BLVsPrinteryFacade");
    Object transactionObj = transactionClass.newInstance();
    Method transactionMethod = transactionClass.getMethod("insert", this.paramTypes);
    // Any exception thrown inside insert reaches the caller wrapped in an
    // InvocationTargetException, not as its original type.
    return transactionMethod.invoke(transactionObj, this.params);
  }

}

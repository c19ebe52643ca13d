/*
 * Calls printprovideAccountSet on a new BLAccountFacade through reflection, with the serial
 * numbers and company code given to the constructor.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class AccountCommand extends BaseCommand{
  private Class[] paramTypes ;
  private Object[] params ;
  
  public AccountCommand(String[] arrSerialNo,String strComCode) throws Exception{

      params = new Object[]{ arrSerialNo,strComCode};
      paramTypes = new Class[]{ String[].class, String.class};
 }

    /**
     * Lookup needs a public facade method taking exactly String[] and String. An exception inside
     * it reaches the caller wrapped in InvocationTargetException.
     */
    public Object executeCommand() throws Exception{
      Class businessDelegate= Class.forName("com.sylarix.visa.bl.facade.BLAccountFacade");
      Object newInstance= businessDelegate.newInstance();

      Method method = businessDelegate.getMethod("printprovideAccountSet", paramTypes);
      
    return method.invoke(newInstance,params);
          
    }
}

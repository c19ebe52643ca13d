/*
 * Passes an array of hand-over IDs to delete on a new BLAgHandOverFacade, which is loaded by name
 * and called by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 *
 * 删除交接记录
 *
 */

public class AgHandOverDeleteCommand extends BaseCommand {
  private Class[] paramTypes ;
  private Object[] params ;

  /**
   * The array is stored whole as one argument, so its declared type String[] must match the facade
   * method's single parameter.
   */
  public AgHandOverDeleteCommand(String[] handOverID) throws Exception{
      params = new Object[]{ handOverID};
      paramTypes = new Class[]{String[].class};
  }

  public Object executeCommand() throws Exception{
    Class businessDelegate= Class.forName("com.sylarix.visa.bl.facade.BLAgHandOverFacade");
    Object newInstance= businessDelegate.newInstance();

    Method method = businessDelegate.getMethod("delete", paramTypes);
    return method.invoke(newInstance,params);

  }
}

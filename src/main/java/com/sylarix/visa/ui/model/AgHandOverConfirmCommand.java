/*
 * Passes a hand-over list and a company code to confirm on a new BLAgHandOverFacade, which is
 * found and called by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.List;

/**
 *
 * 交接确认
 *
 */

public class AgHandOverConfirmCommand extends BaseCommand {
  private Class[] paramTypes ;
  private Object[] params ;

  public AgHandOverConfirmCommand(List handOverList, String strComCode) throws Exception{
      params = new Object[]{ handOverList, strComCode};
      paramTypes = new Class[]{List.class, String.class};
  }

  /**
   * Each call creates a fresh facade through its no-argument constructor. The confirm method must
   * be public and declared with parameters List and String.
   */
  public Object executeCommand() throws Exception{
    Class businessDelegate= Class.forName("com.sylarix.visa.bl.facade.BLAgHandOverFacade");
    Object newInstance= businessDelegate.newInstance();

    Method method = businessDelegate.getMethod("confirm", paramTypes);
    return method.invoke(newInstance,params);

  }
}

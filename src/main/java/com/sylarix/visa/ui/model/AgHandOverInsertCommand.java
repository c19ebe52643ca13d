/*
 * Passes a hand-over list to insert on a new BLAgHandOverFacade, which is loaded by name and
 * called by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.List;

/**
 *
 * 新增交接记录
 *
 */

public class AgHandOverInsertCommand extends BaseCommand {
  private Class[] paramTypes ;
  private Object[] params ;

  public AgHandOverInsertCommand(List handOverList) throws Exception{
      params = new Object[]{ handOverList};
      paramTypes = new Class[]{List.class};
  }

  /**
   * getMethod matches the declared type List exactly, so the facade method must be public and take
   * List itself, not a subtype.
   */
  public Object executeCommand() throws Exception{
    Class businessDelegate= Class.forName("com.sylarix.visa.bl.facade.BLAgHandOverFacade");
    Object newInstance= businessDelegate.newInstance();

    Method method = businessDelegate.getMethod("insert", paramTypes);
    return method.invoke(newInstance,params);

  }
}

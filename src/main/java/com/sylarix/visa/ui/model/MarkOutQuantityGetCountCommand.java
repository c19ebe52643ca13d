/*
 * Asks getCount on a new BLMarkOutQuantityFacade, found by reflection, for the count matching a
 * company code and condition text.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class MarkOutQuantityGetCountCommand extends BaseCommand {
  private Class[] paramTypes ;
  private Object[] params ;

  public MarkOutQuantityGetCountCommand(String ComCode,String conditions) throws Exception{

      params = new Object[]{ComCode,conditions};
      paramTypes = new Class[]{String.class,String.class};
  }

  /**
   * A new facade is built per call through its no-argument constructor. getCount must be public
   * and take two String parameters.
   */
  public Object executeCommand() throws Exception{
    Class businessDelegate= Class.forName("com.sylarix.visa.bl.facade.BLMarkOutQuantityFacade");
    Object newInstance= businessDelegate.newInstance();

    Method method = businessDelegate.getMethod("getCount", paramTypes);
    return method.invoke(newInstance,params);

  }
}

/*
 * Asks getCount on a new BLMarkDetailQueryFacade, found by reflection, for the row count matching
 * a table type, order and condition text.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class MarkDetailQueryGetRowsCountCommand  extends BaseCommand
{
   private Class[] paramTypes ;
   private Object[] params ;

   public MarkDetailQueryGetRowsCountCommand(String tableType,String orderWay,String conditions) throws Exception{
       params = new Object[]{tableType,orderWay,conditions};
       paramTypes = new Class[]{String.class,String.class,String.class};
   }

   /**
    * getCount must be public and take three String parameters. A failure inside it comes back
    * wrapped in InvocationTargetException.
    */
   public Object executeCommand() throws Exception{
    Class businessDelegate= Class.forName("com.sylarix.visa.bl.facade.BLMarkDetailQueryFacade");
    Object newInstance= businessDelegate.newInstance();

    Method method = businessDelegate.getMethod("getCount", paramTypes);
    return method.invoke(newInstance,params);

  }
}

/*
 * Runs findByConditions on a new BLMarkReturnSectionFacade through reflection for a table type and
 * condition text, with or without paging.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class MarkReturnSectionCommand extends BaseCommand {
   private Class[] paramTypes ;
   private Object[] params ;

   public MarkReturnSectionCommand(String tableType,String conditions) throws Exception{
       params = new Object[]{tableType,conditions};
       paramTypes = new Class[]{String.class,String.class};
   }

   /**
    * Page number and rows per page are typed as Integer.TYPE. This resolves the facade overload
    * with primitive int parameters; the two-argument constructor resolves the String, String
    * overload instead.
    */
   public MarkReturnSectionCommand(String tableType,String conditions, int pageNo, int rowsPerPage)throws Exception {
       params = new Object[]{tableType,conditions, new Integer(pageNo), new Integer(rowsPerPage) };
       paramTypes = new Class[]{String.class,String.class,Integer.TYPE, Integer.TYPE};
   }

   public Object executeCommand() throws Exception{
    Class businessDelegate= Class.forName("com.sylarix.visa.bl.facade.BLMarkReturnSectionFacade");
    Object newInstance= businessDelegate.newInstance();

    Method method = businessDelegate.getMethod("findByConditions", paramTypes);
    return method.invoke(newInstance,params);

  }
}

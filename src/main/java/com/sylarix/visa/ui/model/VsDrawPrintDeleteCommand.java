/*
 * Forwards an array of ID strings to printDelete on the draw print facade, resolved and invoked by
 * reflection when the command executes.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsDrawPrintDeleteCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDrawPrintDeleteCommand(String[] p1_strID) throws Exception {
        params = new Object[]{
            p1_strID
        };
        paramTypes = new Class[]{
            java.lang.String[].class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDrawPrintFacade");
  		Object obj = clz.newInstance();

  		// An exception from the facade comes back wrapped in InvocationTargetException, which
  		// executeCommand passes on through its throws clause.
  		Method mtd = clz.getMethod("printDelete", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

/*
 * Sends an array of ID strings to printBack on the draw print facade through reflection and
 * returns that method's result unchanged.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsDrawPrintBackCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDrawPrintBackCommand(String[] p1_strID) throws Exception {
        params = new Object[]{
            p1_strID
        };
        // String[].class must match the facade's parameter type exactly for getMethod to succeed.
        paramTypes = new Class[]{
            java.lang.String[].class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDrawPrintFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("printBack", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

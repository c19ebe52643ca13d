/*
 * Pairs an ID array with an upper company code string and, on execution, invokes printSubmit on
 * the draw print facade with both arguments.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsDrawPrintSubmitCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDrawPrintSubmitCommand(String[] p1_strID,String upperComCode) throws Exception {
        // The argument order must follow paramTypes: the ID array first, then the company code.
        params = new Object[]{
            p1_strID, 
            upperComCode
        };
        paramTypes = new Class[]{
            java.lang.String[].class ,  java.lang.String.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDrawPrintFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("printSubmit", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

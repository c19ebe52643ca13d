/*
 * Passes an array of ID strings to printApprove on the draw print facade, which is found and
 * invoked by reflection when executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsDrawPrintApproveCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDrawPrintApproveCommand(String[] p1_strID) throws Exception {
        // The array is wrapped as a single element, so invoke sees one String[] argument rather
        // than one argument per ID.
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

  		Method mtd = clz.getMethod("printApprove", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

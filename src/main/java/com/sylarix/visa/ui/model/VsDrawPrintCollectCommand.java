/*
 * Bundles an ID array and an edit-type string, then on execution calls printCollectPC on the draw
 * print facade with them in that order.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsDrawPrintCollectCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDrawPrintCollectCommand(String[] p1_strID,String p2_strEditType) throws Exception {
        params = new Object[]{
            p1_strID, 
            p2_strEditType
        };
        paramTypes = new Class[]{
            java.lang.String[].class ,
            java.lang.String.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDrawPrintFacade");
  		Object obj = clz.newInstance();

  		// The method looked up is printCollectPC, not the command's own name. Because the lookup
  		// is by string, renaming either side breaks it at run time, not at compile time.
  		Method mtd = clz.getMethod("printCollectPC", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

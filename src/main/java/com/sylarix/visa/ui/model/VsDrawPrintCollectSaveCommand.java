/*
 * Hands a collection of draw records to printCollectSave on the draw print facade, invoked by
 * reflection on a new facade instance.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class VsDrawPrintCollectSaveCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDrawPrintCollectSaveCommand(Collection p1_vsDrawDtoList) throws Exception {
        params = new Object[]{
            p1_vsDrawDtoList
        };
        // Looked up with Collection.class, so the facade must declare Collection as the parameter
        // type; a List or Set argument is still accepted at invoke time.
        paramTypes = new Class[]{
            java.util.Collection.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDrawPrintFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("printCollectSave", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

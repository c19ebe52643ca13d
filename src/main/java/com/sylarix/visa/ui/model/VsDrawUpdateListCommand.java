/*
 * Passes a collection of draw records to updateList on the draw facade in one reflective call and
 * returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class VsDrawUpdateListCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDrawUpdateListCommand(Collection p1_vsDrawDto) throws Exception {
        params = new Object[]{
            p1_vsDrawDto
        };
        // Matched as Collection.class, so the facade's updateList must declare exactly that
        // parameter type.
        paramTypes = new Class[]{
            java.util.Collection.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDrawFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("updateList", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

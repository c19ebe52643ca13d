/*
 * Calls delete on the level facade with a unit type and a unit code, looking the method up and
 * invoking it by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsLevelDeleteCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsLevelDeleteCommand(String p1_unitType,String p1_unitCode) throws Exception {
        // The unit type comes before the unit code, matching the two String slots in paramTypes.
        params = new Object[]{
            p1_unitType,  p1_unitCode
        };
        paramTypes = new Class[]{
            java.lang.String.class ,  java.lang.String.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsLevelFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("delete", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

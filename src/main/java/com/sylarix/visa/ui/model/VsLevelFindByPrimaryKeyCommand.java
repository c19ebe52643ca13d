/*
 * Calls findByPrimaryKey on the level facade with a unit type and a unit code, invoked by
 * reflection on a new facade instance.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsLevelFindByPrimaryKeyCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsLevelFindByPrimaryKeyCommand(String p1_unitType,String p1_unitCode) throws Exception {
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

  		Method mtd = clz.getMethod("findByPrimaryKey", paramTypes);
  		// Returns the facade's result unchanged, so a null from findByPrimaryKey reaches the
  		// caller as null.
  		return mtd.invoke(obj , params);

		}
}

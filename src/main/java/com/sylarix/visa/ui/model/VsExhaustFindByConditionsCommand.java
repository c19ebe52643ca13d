/*
 * Defers a conditions query to findByConditions on the exhaust facade. The one-argument
 * constructor selects the unpaged overload and the three-argument one selects the paged overload.
 * executeCommand loads, creates and invokes the facade by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsExhaustFindByConditionsCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsExhaustFindByConditionsCommand(String p1_conditions) throws Exception {
        params = new Object[]{
            p1_conditions
        };
        paramTypes = new Class[]{
            java.lang.String.class
        };
    }

    public VsExhaustFindByConditionsCommand(String p1_conditions,int p2_pageNo,int p2_rowsPerPage) throws Exception {
        // Integer boxing lets the page values sit in the Object array; invoke unboxes them for the
        // int parameters, so page 2 with 20 rows arrives as 2 and 20.
        params = new Object[]{
            p1_conditions, 
            new Integer(p2_pageNo),new Integer(p2_rowsPerPage)
        };
        paramTypes = new Class[]{
            java.lang.String.class ,
            int.class ,
            int.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsExhaustFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("findByConditions", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

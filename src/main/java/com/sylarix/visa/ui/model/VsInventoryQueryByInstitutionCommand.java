/*
 * Runs findByConditions on the facade class named in executeCommand, either unpaged with a
 * conditions string or paged with page number and rows per page. The facade method called is
 * findByConditions, not a method named after this command.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsInventoryQueryByInstitutionCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsInventoryQueryByInstitutionCommand(String p3_conditions) throws Exception {
        params = new Object[]{
            p3_conditions
        };
        paramTypes = new Class[]{
            java.lang.String.class
        };
    }

    public VsInventoryQueryByInstitutionCommand(String  p3_conditions,int p4_pageNo,int p4_rowsPerPage) throws Exception {
        // The page values are boxed here and unboxed by invoke for the int parameters.
        params = new Object[]{
            p3_conditions, 
            new Integer(p4_pageNo),new Integer(p4_rowsPerPage)
        };
        paramTypes = new Class[]{
            java.lang.String.class ,
            int.class ,
            int.class
        };
    }

		public Object executeCommand() throws Exception {
			// This string must match the facade class name exactly as spelled, or Class.forName
			// throws ClassNotFoundException.
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsInvertoryQueryByInstitutionFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("findByConditions", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

/*
 * Defers a findByConditions query on the dossier facade. A constructor stores the conditions
 * string, and in the paged form also the page number and rows per page. executeCommand then loads
 * the facade by name, creates an instance and invokes the overload whose parameter types match.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsDossierFindByConditionsCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDossierFindByConditionsCommand(String p1_conditions) throws Exception {
        params = new Object[]{
            p1_conditions
        };
        paramTypes = new Class[]{
            java.lang.String.class
        };
    }

    public VsDossierFindByConditionsCommand(String p1_conditions,int p1_pageNo,int p1_rowsPerPage) throws Exception {
        // The ints are boxed to fit the Object array; Method.invoke unboxes them back to int
        // because paramTypes declares int.class.
        params = new Object[]{
            p1_conditions, 
            new Integer(p1_pageNo),new Integer(p1_rowsPerPage)
        };
        paramTypes = new Class[]{
            java.lang.String.class ,
            int.class ,
            int.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDossierFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("findByConditions", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

/*
 * Passes a company code and a condition string to BLMarkStorageQuantityFacade.findByConditions.
 * The method is invoked by reflection on a new facade each run. The two constructors choose the
 * plain overload or the paged one through the parameter types they store.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
* 文件名 : MarkStorageQuantityCommand 
* 主要功能 : 查询签证库存量 根据条件查询
 */
public class MarkStorageQuantityCommand extends BaseCommand {
	private Class[] paramTypes;	
	private Object[] params;

	public MarkStorageQuantityCommand(String comCode, String conditions) throws Exception {
		params = new Object[]{comCode, conditions};
	    paramTypes = new Class[]{String.class, String.class };
	}

	public MarkStorageQuantityCommand(String comCode, String conditions, int intPageNo, int pageSize) throws Exception {
		params = new Object[]{comCode, conditions, intPageNo, pageSize};
	    // The paged overload must declare two primitive ints after the two strings.
	    paramTypes = new Class[]{String.class, String.class, int.class, int.class };
	}
	
	public Object executeCommand() throws Exception {
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLMarkStorageQuantityFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("findByConditions", paramTypes);
		return m.invoke(o, params);
	}

}

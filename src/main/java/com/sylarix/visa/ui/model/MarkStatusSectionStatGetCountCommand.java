/*
 * Passes a table type and a condition string to getCount(String, String) on a new
 * BLMarkStatusSectionStatFacade, called by reflection. If no public method with that exact
 * signature exists, getMethod throws NoSuchMethodException.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
* 标签状态区间统计 按条件查询记录数
 */
public class MarkStatusSectionStatGetCountCommand extends BaseCommand {
	private Class[] paramTypes;	
	private Object[] params;

	public MarkStatusSectionStatGetCountCommand(String tableType, String conditions) throws Exception {
		params = new Object[]{tableType, conditions};
	    paramTypes = new Class[]{String.class, String.class };
	}

	public Object executeCommand() throws Exception {
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLMarkStatusSectionStatFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("getCount", paramTypes);
		return m.invoke(o, params);
	}
}

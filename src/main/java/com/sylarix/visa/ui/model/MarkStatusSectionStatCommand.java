/*
 * Runs a status-section statistics query through BLMarkStatusSectionStatFacade.findByConditions,
 * which is found by reflection. Each constructor stores its own argument list and matching
 * parameter types, so the constructor used decides which overload executeCommand calls.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
* 标签状态区间统计 按条件查询 Command
 */
public class MarkStatusSectionStatCommand extends BaseCommand {
	private Class[] paramTypes;	
	private Object[] params;

	public MarkStatusSectionStatCommand(String tableType, String conditions) throws Exception {
		params = new Object[]{tableType, conditions};
	    paramTypes = new Class[]{String.class, String.class };
	}

	public MarkStatusSectionStatCommand(String tableType, String conditions, int intPageNo, int pageSize) throws Exception {
		params = new Object[]{tableType, conditions, intPageNo, pageSize};
	    // The int.class entries must match primitive-int parameters exactly. For example, page 2
	    // with size 20 is stored as boxed Integers, and invoke unboxes them.
	    paramTypes = new Class[]{String.class, String.class, int.class, int.class };
	}
	
	public Object executeCommand() throws Exception {
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLMarkStatusSectionStatFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("findByConditions", paramTypes);
		return m.invoke(o, params);
	}

}

/*
 * Reflectively calls BLMarkStatusStatFacade.getCount with a table type, an order and a condition
 * string. These are the same three strings the unpaged find command takes.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
* 文件名 : MarkStatusStatGetRowsCountCommand 
* 主要功能 : 标签状态统计查询  根据条件查询记录数
 */
public class MarkStatusStatGetRowsCountCommand extends BaseCommand{
	private Class[] paramTypes;	
	private Object[] params;

	public MarkStatusStatGetRowsCountCommand(String tableType, String orderWay, String conditions) throws Exception {
		params = new Object[]{tableType, orderWay, conditions};
	    paramTypes = new Class[]{String.class, String.class, String.class };
	}

	public Object executeCommand() throws Exception {
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLMarkStatusStatFacade");
		Object o = c.newInstance();
		// Any exception thrown inside getCount reaches the caller wrapped in
		// InvocationTargetException.
		Method m = c.getMethod("getCount", paramTypes);
		return m.invoke(o, params);
	}
}

/*
 * Queries mark status statistics by table type, order and conditions through
 * BLMarkStatusStatFacade.findByConditions, which is found by reflection. The constructor used
 * decides whether executeCommand looks up the three-string overload or the paged five-argument
 * one.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
* 文件名 : MarkStatusStatFindByConditionsCommand 
* 主要功能 : 标签状态统计查询  按条件查询
 */
public class MarkStatusStatFindByConditionsCommand extends BaseCommand {
	private Class[] paramTypes;	
	private Object[] params;

	public MarkStatusStatFindByConditionsCommand(String tableType, String orderWay, String conditions) throws Exception {
		params = new Object[]{tableType, orderWay, conditions};
	    paramTypes = new Class[]{String.class, String.class, String.class };
	}
	
	public MarkStatusStatFindByConditionsCommand(String tableType, String orderWay, String conditions, int intPageNo, int pageSize) throws Exception {
		params = new Object[]{tableType, orderWay,conditions, intPageNo, pageSize};
	    // The page number and page size must match primitive int parameters. Method.invoke unboxes
	    // the Integer values stored in params.
	    paramTypes = new Class[]{String.class, String.class, String.class, int.class, int.class };
	}

	public Object executeCommand() throws Exception {
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLMarkStatusStatFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("findByConditions", paramTypes);
		return m.invoke(o, params);
	}
}

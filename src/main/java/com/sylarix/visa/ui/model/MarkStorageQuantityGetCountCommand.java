/*
 * Reflectively calls getCount(String, String) on a new BLMarkStorageQuantityFacade, passing a
 * company code and a condition string. These are the same two values the unpaged stock query uses.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
* 文件名 : MarkStorageQuantityGetCountCommand 
* 主要功能 : 标签库存查询 按条件查询记录数
 */
public class MarkStorageQuantityGetCountCommand extends BaseCommand {
	private Class[] paramTypes;	
	private Object[] params;

	public MarkStorageQuantityGetCountCommand(String comCode, String conditions) throws Exception {
		params = new Object[]{comCode, conditions};
	    paramTypes = new Class[]{String.class, String.class };
	}
	
	public Object executeCommand() throws Exception {
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLMarkStorageQuantityFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("getCount", paramTypes);
		return m.invoke(o, params);
	}
}

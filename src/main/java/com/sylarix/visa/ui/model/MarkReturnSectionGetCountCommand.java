/*
 * Passes a table type and a condition string to BLMarkReturnSectionFacade.getCount and returns its
 * result. The facade class is loaded by name, and the method is found and called by reflection.
 * The arguments are fixed when the command is built, and executeCommand makes the call.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
* 文件名 : MarkReturnSectionGetCountCommand 
* 主要功能 : 标签返单 根据条件查询记录数
 */
public class MarkReturnSectionGetCountCommand extends BaseCommand {
	private Class[] paramTypes;	
	private Object[] params;

	public MarkReturnSectionGetCountCommand(String tableType, String conditions) throws Exception {
		params = new Object[]{tableType, conditions};
	    paramTypes = new Class[]{String.class, String.class };
	}

	public Object executeCommand() throws Exception {
		// Every execution creates a fresh facade instance through its public no-argument
		// constructor. Nothing is cached between calls.
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLMarkReturnSectionFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("getCount", paramTypes);
		return m.invoke(o, params);
	}
}

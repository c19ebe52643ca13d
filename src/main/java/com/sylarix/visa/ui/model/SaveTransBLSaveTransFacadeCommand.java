/*
 * Reflectively calls a public no-argument method named BLSaveTransFacade on a new
 * BLSaveTransFacade instance. The empty arrays built in the constructor make getMethod look up the
 * zero-parameter form and make invoke pass no arguments.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 签证销毁
 */
public class SaveTransBLSaveTransFacadeCommand extends BaseCommand {
	private Class[] paramTypes;	
	private Object[] params;

	public SaveTransBLSaveTransFacadeCommand() throws Exception {
		params = new Object[]{};
	    paramTypes = new Class[]{};
	}

	public Object executeCommand() throws Exception {
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLSaveTransFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("BLSaveTransFacade", paramTypes);
		return m.invoke(o, params);
	}
}

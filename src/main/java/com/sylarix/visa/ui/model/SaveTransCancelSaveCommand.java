/*
 * Hands one VsCancelDto to BLSaveTransFacade.CancelSave, looked up by reflection with VsCancelDto
 * as the exact parameter type, and returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCancelDto;

import java.lang.reflect.Method;

/**
 * 签证销毁
 * 销毁处理
 */
public class SaveTransCancelSaveCommand extends BaseCommand {
	private Class[] paramTypes;	
	private Object[] params;

	public SaveTransCancelSaveCommand(VsCancelDto vsCancelDto) throws Exception {
		params = new Object[]{vsCancelDto};
	    paramTypes = new Class[]{VsCancelDto.class };
	}

	public Object executeCommand() throws Exception {
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLSaveTransFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("CancelSave", paramTypes);
		// Any exception thrown by CancelSave reaches the caller wrapped in
		// InvocationTargetException.
		return m.invoke(o, params);
	}
}

/*
 * Hands one VsRecycleDto to BLNoMarkVsRecycleFacade.confirm, found by reflection, and returns
 * whatever confirm returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsRecycleDto;

import java.lang.reflect.Method;

/**
 * 签证回收（无AM）
 * 审核通过、审核不通过操作
 */
public class NoMarkVsRecycleConfirmCommand extends BaseCommand
{
	private Class[] paramTypes;	
	private Object[] params;
	
	public NoMarkVsRecycleConfirmCommand(VsRecycleDto vsRecycleDto) throws Exception {
		params = new Object[]{vsRecycleDto};
		// A subclass instance may be passed, but getMethod needs the facade method to declare
		// VsRecycleDto itself as its parameter type.
		paramTypes = new Class[]{VsRecycleDto.class};
	}

	public Object executeCommand() throws Exception { 	
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLNoMarkVsRecycleFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("confirm", paramTypes);
		return m.invoke(o, params);
	}
}

/*
 * Reflectively calls BLNoMarkVsRecycleFacade.recycledelete with one VsRecycleDto and returns its
 * result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsRecycleDto;

import java.lang.reflect.Method;

/**
 * 签证回收（无AM）
 * 删除回收记录
 */
public class NoMarkVsRecycleRecycledeleteCommand extends BaseCommand
{
	private Class[] paramTypes;	
	private Object[] params;
	
	public NoMarkVsRecycleRecycledeleteCommand(VsRecycleDto vsRecycleDto) throws Exception {
		params = new Object[]{vsRecycleDto};
		paramTypes = new Class[]{VsRecycleDto.class};
	}

	public Object executeCommand() throws Exception { 	
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLNoMarkVsRecycleFacade");
		Object o = c.newInstance();
		// getMethod matches names case-sensitively, so the facade method must be spelled
		// recycledelete exactly.
		Method m = c.getMethod("recycledelete", paramTypes);
		return m.invoke(o, params);
	}
}

/*
 * Passes the UI-layer VsNoMarkRecycleRegistViewHelper object itself, not a DTO, to
 * BLNoMarkVsRecycleFacade.insert. The call is made by reflection, and its result is returned.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.ui.control.viewhelper.VsNoMarkRecycleRegistViewHelper;

import java.lang.reflect.Method;

/**
 * 签证回收（无AM）
 * 签证回收登记 确认操作
 */
public class NoMarkVsRecycleInsertCommand extends BaseCommand
{
	private Class[] paramTypes;	
	private Object[] params;
	
	public NoMarkVsRecycleInsertCommand(VsNoMarkRecycleRegistViewHelper vsNoMarkRecycleRegistViewHelper) throws Exception {
		params = new Object[]{vsNoMarkRecycleRegistViewHelper};
		paramTypes = new Class[]{VsNoMarkRecycleRegistViewHelper.class};
	}

	public Object executeCommand() throws Exception { 	
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLNoMarkVsRecycleFacade");
		// Each execution builds its own facade instance, so no facade state survives between
		// calls.
		Object o = c.newInstance();
		Method m = c.getMethod("insert", paramTypes);
		return m.invoke(o, params);
	}
}

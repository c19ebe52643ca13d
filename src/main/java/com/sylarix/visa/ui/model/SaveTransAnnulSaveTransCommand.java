/*
 * Passes one Collection to BLSaveTransFacade.AnnulSaveTrans by reflection and returns its result.
 * Because the lookup uses Collection.class, the facade method must declare Collection exactly,
 * though any Collection implementation may be passed.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

/**
* 签证作废 批量添加 Command
 */
public class SaveTransAnnulSaveTransCommand extends BaseCommand {
	private Class[] paramTypes;	
	private Object[] params;
	
	public SaveTransAnnulSaveTransCommand(Collection MarkInputDtoList) throws Exception {
		params = new Object[]{MarkInputDtoList};
	    paramTypes = new Class[]{Collection.class };
	}

	public Object executeCommand() throws Exception {
		Class c = Class.forName("com.sylarix.visa.bl.facade.BLSaveTransFacade");
		Object o = c.newInstance();
		Method m = c.getMethod("AnnulSaveTrans", paramTypes);
		return m.invoke(o, params);
	}
	
}

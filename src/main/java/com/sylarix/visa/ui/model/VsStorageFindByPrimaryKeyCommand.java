/*
 * Fetches one storage record by visa code and press batch number through findByPrimaryKey on the
 * storage facade, loaded and invoked by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStorageFindByPrimaryKeyCommand extends BaseCommand {

	private Object[] params;

	private Class[] paramTypes;

	public VsStorageFindByPrimaryKeyCommand(String visaCode,String pressBatchNo)
			throws Exception {

		this.params = new Object[] { visaCode, pressBatchNo };

		paramTypes = new Class[] { String.class, String.class };
	}

	public Object executeCommand() throws Exception {

		Class aClass = Class
				.forName("com.sylarix.visa.bl.facade.BLVsStorageFacade");
		Object object = aClass.newInstance();
		Method method = aClass.getMethod("findByPrimaryKey", paramTypes);
		// Whatever the facade returns, including null, is passed back as Object for the caller to
		// cast.
		return method.invoke(object, params);

	}
}

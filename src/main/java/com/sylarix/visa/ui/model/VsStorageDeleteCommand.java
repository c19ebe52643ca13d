/*
 * Deletes a storage record identified by a code and a press batch number through the storage
 * facade's delete(String, String), called by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStorageDeleteCommand extends BaseCommand {

	private Object[] params;

	private Class[] paramTypes;

	public VsStorageDeleteCommand(String strCode, String strPrsBatNo)
			throws Exception {

		// Order matters: code first, batch number second, because the facade receives them by
		// position.
		params = new Object[] { strCode, strPrsBatNo };
		paramTypes = new Class[] { String.class, String.class };

	}

	public Object executeCommand() throws Exception {

		Class aClass = Class
				.forName("com.sylarix.visa.bl.facade.BLVsStorageFacade");
		Object object = aClass.newInstance();
		Method method = aClass.getMethod("delete", paramTypes);
		return method.invoke(object, params);

	}
}

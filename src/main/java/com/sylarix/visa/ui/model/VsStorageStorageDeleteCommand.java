/*
 * Deletes storage entries in bulk by passing two String arrays, codes and press batch numbers, to
 * storageDelete on the storage facade.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStorageStorageDeleteCommand extends BaseCommand {

	private Object[] params;

	private Class[] paramTypes;

	public VsStorageStorageDeleteCommand(String[] strCode, String[] strPrsBatNo)
			throws Exception {

		// Each array is one element of params, so invoke sees two arguments rather than spreading
		// the arrays; the String[].class types match a storageDelete(String[], String[])
		// signature.
		this.params = new Object[] { strCode, strPrsBatNo };

		paramTypes = new Class[] { String[].class, String[].class };

	}

	public Object executeCommand() throws Exception {

		Class aClass = Class
				.forName("com.sylarix.visa.bl.facade.BLVsStorageFacade");

		Object object = aClass.newInstance();

		Method method = aClass.getMethod("storageDelete", paramTypes);

		return method.invoke(object, params);
	}
}

/*
 * Submits a collection of storage entries to the storage facade's approve method, found by name
 * and parameter type and invoked on a fresh facade instance.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class VsStorageApproveCommand extends BaseCommand {

	private Object[] params;

	private Class[] paramTypes;

	public VsStorageApproveCommand(Collection visaStorageCollection) throws Exception {

		this.params = new Object[] { visaStorageCollection };

		// The lookup uses Collection.class, so the facade method must declare Collection itself,
		// not a List or Set.
		this.paramTypes = new Class[] { Collection.class };

	}

	public Object executeCommand() throws Exception {

		Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageFacade");

		Object object = aClass.newInstance();

		Method method = aClass.getMethod("approve", paramTypes);

		return method.invoke(object, params);
	}

}

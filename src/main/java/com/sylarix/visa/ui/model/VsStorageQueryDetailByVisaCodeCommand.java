/*
 * Runs findStorageDetailByCondition on the by-visa-code storage query facade with a condition
 * string, optionally followed by page number and rows per page.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStorageQueryDetailByVisaCodeCommand extends BaseCommand {

	private Object[] params;

	private Class[] paramTypes;

	public VsStorageQueryDetailByVisaCodeCommand(String cond)
			throws Exception {

		this.params = new Object[] { cond };

		this.paramTypes = new Class[] { String.class };
	}

	public VsStorageQueryDetailByVisaCodeCommand(String cond, int pageNo,
			int rowsPerPage) throws Exception {

		this.params = new Object[] { cond, new Integer(pageNo),
				new Integer(rowsPerPage) };

		this.paramTypes = new Class[] { String.class, int.class, int.class };
	}

	public Object executeCommand() throws Exception {

		// Only the facade class name differs from the by-institution command; the method name and
		// argument shapes are the same.
		Class aClass = Class
				.forName("com.sylarix.visa.bl.facade.BLVsProvideStorageQueryDetailByVisaCodeFacade");

		Object object = aClass.newInstance();

		Method method = aClass.getMethod("findStorageDetailByCondition",
				paramTypes);

		return method.invoke(object, params);

	}

}

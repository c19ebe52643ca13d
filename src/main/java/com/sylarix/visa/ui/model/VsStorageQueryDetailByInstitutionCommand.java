/*
 * Runs findStorageDetailByCondition on the by-institution storage query facade with a condition
 * string and optional paging; the chosen constructor decides which overload is looked up.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStorageQueryDetailByInstitutionCommand extends BaseCommand {

	private Object[] params;

	private Class[] paramTypes;

	public VsStorageQueryDetailByInstitutionCommand(String cond)
			throws Exception {

		this.params = new Object[] { cond };

		this.paramTypes = new Class[] { String.class };
	}

	public VsStorageQueryDetailByInstitutionCommand(String cond, int pageNo,
			int rowsPerPage) throws Exception {

		// For example (cond, 1, 15) becomes an Object array with two Integers and is matched
		// against findStorageDetailByCondition(String, int, int).
		this.params = new Object[] { cond, new Integer(pageNo),
				new Integer(rowsPerPage) };

		this.paramTypes = new Class[] { String.class, int.class, int.class };
	}

	public Object executeCommand() throws Exception {

		Class aClass = Class
				.forName("com.sylarix.visa.bl.facade.BLVsProvideStorageQueryDetailByInstitutionFacade");

		Object object = aClass.newInstance();

		Method method = aClass.getMethod("findStorageDetailByCondition",
				paramTypes);

		return method.invoke(object, params);

	}

}

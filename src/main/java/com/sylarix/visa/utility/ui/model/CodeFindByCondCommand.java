/*
 * Holds a code type, condition string, start index and row count. When executed, it loads a facade
 * class by name, builds it with its no-argument constructor and reflectively calls its
 * findByConditions method with those values, returning the result.
 */
package com.sylarix.visa.utility.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class CodeFindByCondCommand extends BaseCommand {
	private Object[] params;
	private Class[] paramTypes;

	public CodeFindByCondCommand(String codetype, String conditions,
			int startIdx, int rowCount) throws Exception {
		this.params = new Object[] { codetype, conditions,
				new Integer(startIdx), new Integer(rowCount) };
		// The primitive int types make getMethod match a (String, String, int, int) signature;
		// invoke then unboxes the two Integer values.
		this.paramTypes = new Class[] { String.class, String.class, int.class,
				int.class };
	}

	@SuppressWarnings("unchecked")
	public Object executeCommand() throws Exception {
		Class reflectClass = Class
				.forName("com.sylarix.visa.utility.bl.facade.BLVisaCodeFacade");
		Object ret = null;
		Object realClass = reflectClass.newInstance();
		Method reflectMethod = reflectClass.getMethod(
				"findByConditions", paramTypes);
		ret = reflectMethod.invoke(realClass, params);
		return ret;
	}
}

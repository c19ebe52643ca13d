/*
 * Fetches a result DTO from the return-query facade by reflection, either with conditions and
 * ordering alone or with paging added; the constructor that ran decides which getResultDto
 * overload is looked up.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsReturnQueryGetResultDtoCommand extends BaseCommand {

	private Object[] params;

	private Class[] paramTypes;

	public VsReturnQueryGetResultDtoCommand(String conditions,
			String strOrdWay) throws Exception {

		params = new Object[] { conditions, strOrdWay };

		paramTypes = new Class[] { String.class, String.class };
	}

	public VsReturnQueryGetResultDtoCommand(String conditions,
			String strOrdWay, int pageNo, int rowsPerPage) throws Exception {

		// Page values are boxed here but declared as int.class below, so getMethod picks the
		// primitive-int overload and invoke unboxes them again.
		params = new Object[] { conditions, strOrdWay, new Integer(pageNo),
				new Integer(rowsPerPage) };

		paramTypes = new Class[] { String.class, String.class, int.class,
				int.class };
	}

	public Object executeCommand() throws Exception {

		Class aClass = Class
				.forName("com.sylarix.visa.bl.facade.BLVsReturnQueryFacade");

		Object object = aClass.newInstance();

		Method method = aClass.getMethod("getResultDto", paramTypes);

		return method.invoke(object, params);

	}

}

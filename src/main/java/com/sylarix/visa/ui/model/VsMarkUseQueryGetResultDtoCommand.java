package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 标识存出分存统计，用于返回Dto<br>
 */
public class VsMarkUseQueryGetResultDtoCommand extends BaseCommand {

	/**
	 * params
	 */
	private Object[] params;

	/**
	 * paramTypes
	 */
	private Class[] paramTypes;

	/**
	 * Constructor
	 *
	 * @param conditions String
	 * @param strOrderWay String
	 * @throws Exception Exception
	 */
	public VsMarkUseQueryGetResultDtoCommand(String conditions,String strOrderWay)
			throws Exception {
			// Resolves the two-argument getResultDto overload; params and paramTypes must match in
			// length and order.
			this.params = new Object[] {conditions,strOrderWay} ;
			this.paramTypes = new Class[] {String.class,String.class} ;
	}

	/**
	 * Constructor
	 * 
	 * @param conditions String
	 * @param strOrderWay String
	 * @param pageNo int
	 * @param rowsPerPage int
	 * @throws Exception Exception
	 */
	public VsMarkUseQueryGetResultDtoCommand(String conditions,String strOrderWay,
			int pageNo, int rowsPerPage) throws Exception {
		this.params = new Object[] {conditions,strOrderWay,
									new Integer(pageNo),
									new Integer(rowsPerPage) } ;
		// int.class, not Integer.class, so getMethod finds primitive int parameters; invoke
		// unboxes the Integer values.
		this.paramTypes = new Class[] {String.class,String.class,
									   int.class, int.class} ;
	}

	/**
	 * executeCommand
	 * 
	 * @return Object
	 * @throws Exception Exception
	 */
	public Object executeCommand() throws Exception {
		// Loaded by name at run time, so a renamed facade or method fails only here; each call
		// builds a new instance.
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsMarkUseQueryFacade") ;
		Object object = loaderClass.newInstance() ;
		Method method = loaderClass.getMethod("getResultDto", paramTypes) ;
		return method.invoke(object, params) ;
	}

}

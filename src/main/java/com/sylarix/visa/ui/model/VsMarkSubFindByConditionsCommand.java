package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 标识专卖店查询<br>
 */
public class VsMarkSubFindByConditionsCommand extends BaseCommand {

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
	 * @throws Exception Exception
	 */
	public VsMarkSubFindByConditionsCommand(String conditions)
			throws Exception {
			// Selects the one-argument findByConditions overload; no order argument is passed.
			this.params = new Object[] {conditions} ;
			this.paramTypes = new Class[] {String.class} ;
	}

	/**
	 * Constructor
	 * 
	 * @param conditions String
	 * @param pageNo int
	 * @param rowsPerPage int
	 * @throws Exception Exception
	 */
	public VsMarkSubFindByConditionsCommand(String conditions, 
			int pageNo, int rowsPerPage) throws Exception {
		this.params = new Object[] {conditions, 
									new Integer(pageNo),
									new Integer(rowsPerPage) } ;
		// int.class must match the facade's primitive parameters; Integer.class here would make
		// getMethod throw NoSuchMethodException.
		this.paramTypes = new Class[] {String.class, 
									   int.class, int.class} ;
	}

	/**
	 * executeCommand
	 * 
	 * @return Object
	 * @throws Exception Exception
	 */
	public Object executeCommand() throws Exception {
		// Exceptions thrown inside the facade reach the caller wrapped in
		// InvocationTargetException.
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsMarkSubFacade") ;
		Object object = loaderClass.newInstance() ;
		Method method = loaderClass.getMethod("findByConditions", paramTypes) ;
		return method.invoke(object, params) ;
	}
}

package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 标识专卖店库存查询，用于返回dto<br>
 */
public class VsMarkStorageQueryGetResultDtoCommand extends BaseCommand {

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
	public VsMarkStorageQueryGetResultDtoCommand(String conditions,String strOrderWay)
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
	public VsMarkStorageQueryGetResultDtoCommand(String conditions,String strOrderWay,
			int pageNo, int rowsPerPage) throws Exception {
		this.params = new Object[] {conditions,strOrderWay,
									new Integer(pageNo),
									new Integer(rowsPerPage) } ;
		// getMethod must match primitive int parameters; declaring Integer.class would make it
		// throw NoSuchMethodException.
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
		// Loaded by name at run time, so a renamed facade or method surfaces only here, as a
		// checked reflection exception.
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsMarkStorageQueryFacade") ;
		Object object = loaderClass.newInstance() ;
		Method method = loaderClass.getMethod("getResultDto", paramTypes) ;
		return method.invoke(object, params) ;
	}

}

package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 标识专卖店库存查询<br>
 */
public class VsMarkStorageQueryFindByConditionsCommand extends BaseCommand {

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
	public VsMarkStorageQueryFindByConditionsCommand(String conditions,String strOrderWay)
			throws Exception {
			// Selects the two-argument findByConditions overload of the facade; params and
			// paramTypes must keep the same length and order.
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
	public VsMarkStorageQueryFindByConditionsCommand(String conditions,String strOrderWay,
			int pageNo, int rowsPerPage) throws Exception {
		this.params = new Object[] {conditions,strOrderWay,
									new Integer(pageNo),
									new Integer(rowsPerPage) } ;
		// Declared as int.class, not Integer.class, so getMethod matches a facade signature with
		// primitive ints; invoke unboxes the Integer values.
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
		// The facade is found by name at run time, so a rename fails only here; every call builds
		// a new instance.
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsMarkStorageQueryFacade") ;
		Object object = loaderClass.newInstance() ;
		Method method = loaderClass.getMethod("findByConditions", paramTypes) ;
		return method.invoke(object, params) ;
	}

}

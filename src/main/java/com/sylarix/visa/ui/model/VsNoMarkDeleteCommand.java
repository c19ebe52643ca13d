package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 退单登记删除<br>
 */
public class VsNoMarkDeleteCommand extends BaseCommand {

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
	 * @param visaCode String
	 * @param pressBatchNo String
	 * @param userType String
	 * @param userCode String
	 * @param visaStatus String
	 * @throws Exception Exception
	 */
	public VsNoMarkDeleteCommand(
		String visaCode,
		String pressBatchNo, String userType, String userCode, String visaStatus)
		throws Exception {
			// Five key fields in fixed order; all are String, so a swapped argument still resolves
			// the method and passes different values.
			this.params = new Object[] {visaCode,  pressBatchNo, userType, userCode, visaStatus} ;
			this.paramTypes = new Class[] {String.class, String.class, String.class, String.class, String.class} ;
	}

	/**
	 * executeCommand
	 * 
	 * @return Object
	 * @throws Exception Exception
	 */
	public Object executeCommand() throws Exception {
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsNoMarkFacade") ;
		Object object = loaderClass.newInstance() ;
		// Exceptions from the facade arrive wrapped in InvocationTargetException.
		Method method = loaderClass.getMethod("delete", paramTypes) ;
		return method.invoke(object, params) ;
	}

}

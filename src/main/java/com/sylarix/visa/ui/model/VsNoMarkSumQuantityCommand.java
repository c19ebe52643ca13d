package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 退单数量汇总<br>
 */
public class VsNoMarkSumQuantityCommand extends BaseCommand {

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
	 * @param userType String
	 * @param userCode String
	 * @param visaStatus String
	 * @throws Exception Exception
	 */
	public VsNoMarkSumQuantityCommand(
		String visaCode, String userType, String userCode, String visaStatus)
		throws Exception {
			// Same fields as the delete command without pressBatchNo; order must match the
			// facade's parameters.
			this.params = new Object[] {visaCode, userType, userCode, visaStatus} ;
			this.paramTypes = new Class[] {String.class, String.class, String.class,  String.class} ;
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
		// getMethod is case-sensitive, so the capitalised name must match the facade method
		// exactly.
		Method method = loaderClass.getMethod("SumQuantity", paramTypes) ;
		return method.invoke(object, params) ;
	}

}

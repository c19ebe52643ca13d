package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 退单登记根据主键查询<br>
 */
public class VsNoMarkFindByPrimaryKeyCommand extends BaseCommand {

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
	public VsNoMarkFindByPrimaryKeyCommand(
		String visaCode,
		String pressBatchNo, String userType, String userCode, String visaStatus)
		throws Exception {
			// Same five fields and order as the delete command; all are String, so a swap still
			// resolves the method.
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
		// getMethod sees only public methods; a new facade instance is made per call.
		Method method = loaderClass.getMethod("findByPrimaryKey", paramTypes) ;
		return method.invoke(object, params) ;
	}

}

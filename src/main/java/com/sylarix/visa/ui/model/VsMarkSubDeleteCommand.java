package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 标识专卖店删除<br>
 */
public class VsMarkSubDeleteCommand extends BaseCommand {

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
	 * @param visaSerialNo String
	 * @param visaCode String
	 * @throws Exception Exception
	 */
	public VsMarkSubDeleteCommand(String visaSerialNo,String visaCode) throws Exception {
			this.params = new Object[] {visaSerialNo, visaCode} ;
			this.paramTypes = new Class[] {String.class, String.class} ;
	}

	/**
	 * executeCommand
	 * 
	 * @return Object
	 * @throws Exception Exception
	 */
	public Object executeCommand() throws Exception {
		// A new facade instance is made per call; delete must be public and take exactly two
		// String parameters in this order.
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsMarkSubFacade") ;
		Object object = loaderClass.newInstance() ;
		Method method = loaderClass.getMethod("delete", paramTypes) ;
		return method.invoke(object, params) ;
	}
}

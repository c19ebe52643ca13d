/*
 * Wraps a two-key lookup so it can run later: the constructor stores the serial number and code,
 * and executeCommand resolves the facade class by name and calls its findByPrimaryKey reflectively
 * with them.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 标识专卖店根据主键查询<br>
 */
public class VsMarkSubFindByPrimaryKeyCommand extends BaseCommand {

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
	public VsMarkSubFindByPrimaryKeyCommand(String visaSerialNo,String visaCode) throws Exception {
			// Arguments stay in the same order as paramTypes, because getMethod matches by that
			// sequence and invoke passes them by position.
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
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsMarkSubFacade") ;
		Object object = loaderClass.newInstance() ;
		Method method = loaderClass.getMethod("findByPrimaryKey", paramTypes) ;
		return method.invoke(object, params) ;
	}
}

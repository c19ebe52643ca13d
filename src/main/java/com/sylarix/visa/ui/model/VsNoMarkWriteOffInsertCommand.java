/*
 * Stores a list of records and, when executed, passes it to the insert method of a facade resolved
 * by class name, returning that method's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.List;

public class VsNoMarkWriteOffInsertCommand extends BaseCommand {

	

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
	 * @param noMarkWriteOffList List
	 * @throws Exception Exception
	 */
	public VsNoMarkWriteOffInsertCommand(List noMarkWriteOffList) throws Exception {
		this.params = new Object[] {noMarkWriteOffList} ;
		this.paramTypes = new Class[] {List.class} ;
	}

	/**
	 * executeCommand
	 * 
	 * @return Object
	 * @throws Exception Exception
	 */
	public Object executeCommand() throws Exception { 
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsNoMarkWriteOffFacade") ;
		Object object = loaderClass.newInstance() ;
		// Lookup uses List.class, so only a public insert declared with a single List parameter
		// matches; an overload taking another type is not chosen.
		Method method = loaderClass.getMethod("insert", paramTypes) ;
		return method.invoke(object, params) ;
	}

}

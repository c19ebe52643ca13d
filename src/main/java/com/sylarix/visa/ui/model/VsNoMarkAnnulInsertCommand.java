/*
 * Holds a list of records for a batch insert and, on executeCommand, calls the insert method of a
 * facade loaded by class name through reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.List;

public class VsNoMarkAnnulInsertCommand extends BaseCommand {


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
	 * @param noMarkAnnulList List
	 * @throws Exception Exception
	 */
	public VsNoMarkAnnulInsertCommand(List noMarkAnnulList) throws Exception {
		this.params = new Object[] {noMarkAnnulList} ;
		// The parameter type is List itself, so the facade's insert must be declared as taking a
		// List, while any List implementation may be passed as the argument.
		this.paramTypes = new Class[] {List.class} ;
	}

	/**
	 * executeCommand
	 * 
	 * @return Object
	 * @throws Exception Exception
	 */
	public Object executeCommand() throws Exception { 
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsNoMarkAnnulFacade") ;
		Object object = loaderClass.newInstance() ;
		Method method = loaderClass.getMethod("insert", paramTypes) ;
		return method.invoke(object, params) ;
	}
}

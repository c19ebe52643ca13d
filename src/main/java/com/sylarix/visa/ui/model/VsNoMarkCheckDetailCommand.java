/*
 * Packages a collection of input DTOs and an operation type for a detail check, then on
 * executeCommand reflectively calls checkDetail on a facade created from its class name and
 * returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

/**
 * 退单登记明细校验<br>
 */
public class VsNoMarkCheckDetailCommand extends BaseCommand {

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
	 * @param MarkInputDtoList Collection
	 * @param OperateType String
	 * @throws Exception Exception
	 */
	public VsNoMarkCheckDetailCommand(Collection MarkInputDtoList, String OperateType)
		throws Exception {
			this.params = new Object[] {MarkInputDtoList, OperateType} ;
			// Collection.class must match the declared parameter type exactly for getMethod, while
			// the argument itself may be any Collection; order mirrors params.
			this.paramTypes = new Class[] {Collection.class, String.class} ;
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
		Method method = loaderClass.getMethod("checkDetail", paramTypes) ;
		return method.invoke(object, params) ;
	}

}

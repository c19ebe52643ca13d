/*
 * Defers an update of one VsNoMarkDto, kept by the constructor, until executeCommand calls the
 * update method of a facade loaded and instantiated by class name.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsNoMarkDto;

import java.lang.reflect.Method;

/**
 * 退单登记修改<br>
 */
public class VsNoMarkUpdateCommand extends BaseCommand {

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
	 * @param vsNoMarkDto VsNoMarkDto
	 * @throws Exception Exception
	 */
	public VsNoMarkUpdateCommand(VsNoMarkDto vsNoMarkDto) throws Exception {
		this.params = new Object[] {vsNoMarkDto} ;
		this.paramTypes = new Class[] {VsNoMarkDto.class} ;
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
		Method method = loaderClass.getMethod("update", paramTypes) ;
		// The facade's return value comes back as an Object, and a void update yields null;
		// exceptions it throws arrive wrapped in InvocationTargetException.
		return method.invoke(object, params) ;
	}

}

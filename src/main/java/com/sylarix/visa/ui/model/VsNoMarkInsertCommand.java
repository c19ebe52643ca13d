/*
 * Defers an insert of one VsNoMarkDto: the constructor keeps the DTO, and executeCommand
 * reflectively calls insert on a facade instance created from its class name.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsNoMarkDto;

import java.lang.reflect.Method;

/**
 * 退单登记插入<br>
 */
public class VsNoMarkInsertCommand extends BaseCommand {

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
	public VsNoMarkInsertCommand(VsNoMarkDto vsNoMarkDto) throws Exception {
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
		// A new facade object is built on every execution, so no instance state of the facade
		// carries over between runs of this command.
		Object object = loaderClass.newInstance() ;
		Method method = loaderClass.getMethod("insert", paramTypes) ;
		return method.invoke(object, params) ;

	}

}

/*
 * Defers an update of one VsMarkSubDto, captured by the constructor; executeCommand loads the
 * facade by its class name, makes a new instance on each run, and calls its update method through
 * reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsMarkSubDto;

import java.lang.reflect.Method;

/**
 * 标识专卖店更新<br>
 */
public class VsMarkSubUpdateCommand extends BaseCommand {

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
	 * @param vsMarkSubDto VsMarkSubDto
	 * @throws Exception Exception
	 */
	public VsMarkSubUpdateCommand(VsMarkSubDto vsMarkSubDto) throws Exception {
		this.params = new Object[] {vsMarkSubDto} ;
		this.paramTypes = new Class[] {VsMarkSubDto.class} ;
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
		Method method = loaderClass.getMethod("update", paramTypes) ;
		// Any exception thrown by the facade's update reaches the caller wrapped in
		// InvocationTargetException, and the call's result is returned as an Object.
		return method.invoke(object, params) ;
	}
}

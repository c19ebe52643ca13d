/*
 * Carries one VsMarkDto to an update call made later: executeCommand resolves the facade class
 * named in the string, instantiates it through its public no-argument constructor, and invokes
 * update reflectively.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsMarkDto;

import java.lang.reflect.Method;

/**
 * 标识入库登记修改<br>
 */
public class VsMarkUpdateCommand extends BaseCommand {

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
	 * @param vsMarkDto VsMarkDto
	 * @throws Exception Exception
	 */
	public VsMarkUpdateCommand(VsMarkDto vsMarkDto) throws Exception {
		this.params = new Object[] {vsMarkDto} ;
		this.paramTypes = new Class[] {VsMarkDto.class} ;
	}

	/**
	 * executeCommand
	 * 
	 * @return Object
	 * @throws Exception Exception
	 */
	public Object executeCommand() throws Exception { 
		// The class is resolved at run time, so a renamed or absent facade fails here with
		// ClassNotFoundException rather than at compile time.
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsMarkFacade") ;
		Object object = loaderClass.newInstance() ;
		Method method = loaderClass.getMethod("update", paramTypes) ;
		return method.invoke(object, params) ;
	}
}

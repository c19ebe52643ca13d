/*
 * Defers an insert of one VsMarkSubDto: the constructor captures the DTO, and executeCommand
 * creates a facade instance by class name and reflectively calls its insert method with it.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsMarkSubDto;

import java.lang.reflect.Method;

/**
 * 标识专卖店插入<br>
 */
public class VsMarkSubInsertCommand extends BaseCommand {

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
	public VsMarkSubInsertCommand(VsMarkSubDto vsMarkSubDto) throws Exception {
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
		// getMethod needs a public insert declared with exactly a VsMarkSubDto parameter; a
		// missing or differently typed signature throws NoSuchMethodException here.
		Method method = loaderClass.getMethod("insert", paramTypes) ;
		return method.invoke(object, params) ;
	}

}

package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * 单证处理删除<br>
 */
public class VsNoPressDeleteCommand extends BaseCommand {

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
	 * @param businessNo String
	 * @param visaCode String
	 * @throws Exception Exception
	 */
	public VsNoPressDeleteCommand(String businessNo,String visaCode) throws Exception {
		// Business number comes before visa code; both are String, so a swap still resolves the
		// method.
		this.params = new Object[] {businessNo, visaCode};
		this.paramTypes = new Class[] {String.class, String.class};
	}


	/**
	 * executeCommand
	 *
	 * @return Object
	 * @throws Exception Exception
	 */
	public Object executeCommand() throws Exception {
		// Loaded by name at run time with a new instance per call; a rename fails only here.
		Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsNoPressFacade");
		Object object = loaderClass.newInstance();
		Method method = loaderClass.getMethod("delete", paramTypes);
		return method.invoke(object, params);

	}

}

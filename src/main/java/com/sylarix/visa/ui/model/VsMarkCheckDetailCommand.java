/*
 * Passes a collection and an operate-type string to checkDetail on BLVsMarkFacade, which is loaded
 * by name, and returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

/**
 * <p>Title: 複合型を使う命令クラス</p>
 * <p>Description: 複合型のオブジェクトを渡す場合に使う</p>
 */

public class VsMarkCheckDetailCommand  extends BaseCommand
{
	private Class[] paramTypes;
	private Object[] params;
	public VsMarkCheckDetailCommand(Collection MarkInputDtoList, String OperateType) throws Exception
	{
		params = new Object[]{MarkInputDtoList, OperateType};
		// The lookup uses Collection.class as the declared type, so the facade method must take
		// Collection itself, whatever concrete collection is passed in.
		paramTypes = new Class[]{Collection.class, String.class};
	}
	public Object executeCommand() throws Exception
	{
		Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkFacade");
		Object facade =loadClass.newInstance();
		Method method = loadClass.getMethod("checkDetail", paramTypes);
		return method.invoke(facade, params);
	}
}

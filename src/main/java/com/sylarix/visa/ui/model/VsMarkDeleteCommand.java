/*
 * Carries a serial number and a code and, when executed, calls delete on BLVsMarkFacade, which is
 * loaded by name, with them in that order.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsMarkDeleteCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    public VsMarkDeleteCommand(String visaSerialNo,String visaCode) throws Exception {
        params=new Object[] {visaSerialNo,visaCode};
        paramTypes = new Class[] {String.class, String.class};
    }
    public Object executeCommand() throws Exception {
    	// Each call loads the class and builds a new facade through its public no-argument
    	// constructor.
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("delete", paramTypes);
        return method.invoke(facade, params);
    }
}

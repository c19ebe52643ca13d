/*
 * Carries three strings that identify a limit record and, when executed, calls delete on
 * BLVsLimitFacade, which is loaded by name, with the strings in the same order.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsLimitDeleteCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    public VsLimitDeleteCommand(String visaCode,String userType,String userCode) throws Exception {
        params=new Object[] {visaCode,userType,userCode};
        paramTypes = new Class[] {String.class, String.class, String.class};
    }
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsLimitFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("delete", paramTypes);
        // Exceptions thrown inside delete reach the caller wrapped in InvocationTargetException,
        // not as their own type.
        return method.invoke(facade, params);
    }
}

/*
 * Carries the three key strings of a limit record and, when executed, calls findByPrimaryKey on
 * BLVsLimitFacade, which is loaded by name, returning what it returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsLimitFindByPrimaryKeyCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    /**
     * The facade method receives visaCode, userType and userCode in this order, and both arrays
     * must keep the same length.
     */
    public VsLimitFindByPrimaryKeyCommand(String visaCode,String userType,String userCode) throws Exception {
        params=new Object[] {visaCode,userType,userCode};
        paramTypes = new Class[] {String.class, String.class, String.class};
    }
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsLimitFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("findByPrimaryKey", paramTypes);
        return method.invoke(facade, params);
    }
}

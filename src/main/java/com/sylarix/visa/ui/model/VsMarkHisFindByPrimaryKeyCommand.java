/*
 * Carries a serial number and a code and, when executed, calls findByPrimaryKey on
 * BLVsMarkHisFacade, which is loaded by name, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsMarkHisFindByPrimaryKeyCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    /**
     * The facade method receives the strings in this order, and because both are String, swapping
     * them would still match the signature without any error.
     */
    public VsMarkHisFindByPrimaryKeyCommand(String visaSerialNo,String visaCode) throws Exception {
        params=new Object[] {visaSerialNo,visaCode};
        paramTypes = new Class[] {String.class, String.class};
    }
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkHisFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("findByPrimaryKey", paramTypes);
        return method.invoke(facade, params);
    }
}

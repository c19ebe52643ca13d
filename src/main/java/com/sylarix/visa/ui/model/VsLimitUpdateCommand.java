/*
 * Wraps one VsLimitDto and, when executed, hands it to the update method of BLVsLimitFacade, which
 * is loaded by name, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsLimitDto;

import java.lang.reflect.Method;

/**
 * <p>Title: 複合型を使う命令クラス</p>
 * <p>Description: 複合型のオブジェクトを渡す場合に使う命令クラス
 */

public class VsLimitUpdateCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    public VsLimitUpdateCommand(VsLimitDto vsLimitDto) throws Exception {
        params=new Object[] {vsLimitDto};
        paramTypes = new Class[] {VsLimitDto.class};
    }

    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsLimitFacade");
        Object facade =loadClass.newInstance();
        // The lookup needs a public update method whose single parameter is declared exactly as
        // VsLimitDto, because getMethod does not match a parameter declared as a supertype.
        Method method = loadClass.getMethod("update", paramTypes);
        return method.invoke(facade, params);
    }
}

/*
 * Wraps one VsMarkHisDto and, on executeCommand, passes it to insert on BLVsMarkHisFacade, which
 * is loaded by name, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsMarkHisDto;

import java.lang.reflect.Method;

/**
 * <p>Title: 複合型を使う命令クラス</p>
 * <p>Description: 複合型のオブジェクトを渡す場合に使う命令クラス
 */

public class VsMarkHisInsertCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    public VsMarkHisInsertCommand(VsMarkHisDto vsMarkHisDto) throws Exception {
        params=new Object[] {vsMarkHisDto};
        paramTypes = new Class[] {VsMarkHisDto.class};
    }

    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkHisFacade");
        Object facade =loadClass.newInstance();
        // The facade must declare a public insert taking exactly VsMarkHisDto, or
        // NoSuchMethodException is thrown.
        Method method = loadClass.getMethod("insert", paramTypes);
        return method.invoke(facade, params);
    }
}

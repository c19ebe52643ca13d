/*
 * Wraps one VsMarkHisDto and, when executed, passes it to update on BLVsMarkHisFacade, which is
 * loaded by name, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsMarkHisDto;

import java.lang.reflect.Method;

/**
 * <p>Title: 複合型を使う命令クラス</p>
 * <p>Description: 複合型のオブジェクトを渡す場合に使う命令クラス
 */

public class VsMarkHisUpdateCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    public VsMarkHisUpdateCommand(VsMarkHisDto vsMarkHisDto) throws Exception {
        params=new Object[] {vsMarkHisDto};
        paramTypes = new Class[] {VsMarkHisDto.class};
    }

    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkHisFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("update", paramTypes);
        // Errors raised inside update come back wrapped in InvocationTargetException rather than
        // as their own type.
        return method.invoke(facade, params);
    }
}

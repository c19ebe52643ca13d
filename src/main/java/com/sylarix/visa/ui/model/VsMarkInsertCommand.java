/*
 * Wraps one VsMarkDto and, on executeCommand, passes it to insert on BLVsMarkFacade, which is
 * loaded by name, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsMarkDto;

import java.lang.reflect.Method;

/**
 * <p>Title: 複合型を使う命令クラス</p>
 * <p>Description: 複合型のオブジェクトを渡す場合に使う命令クラス
 */

public class VsMarkInsertCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    public VsMarkInsertCommand(VsMarkDto vsMarkDto) throws Exception {
        params=new Object[] {vsMarkDto};
        paramTypes = new Class[] {VsMarkDto.class};
    }

    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkFacade");
        // newInstance needs a public no-argument constructor on the facade, and each call builds a
        // new instance.
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("insert", paramTypes);
        return method.invoke(facade, params);
    }
}

/*
 * Wraps one VsLevelDto and, on executeCommand, passes it to the insertupdate method of
 * BLVsLevelFacade, which is loaded by name when the command runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsLevelDto;

import java.lang.reflect.Method;

/**
 * <p>Title: 複合型を使う命令クラス</p>
 * <p>Description: 複合型のオブジェクトを渡す場合に使う命令クラス
 */

public class VsLevelInsertUpdateCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    public VsLevelInsertUpdateCommand(VsLevelDto vsLevelDto) throws Exception {
        params=new Object[] {vsLevelDto};
        paramTypes = new Class[] {VsLevelDto.class};
    }

    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsLevelFacade");
        Object facade =loadClass.newInstance();
        // The lookup uses the exact name and the single VsLevelDto parameter type; if the facade
        // has no such public method, NoSuchMethodException is thrown.
        Method method = loadClass.getMethod("insertupdate", paramTypes);
        return method.invoke(facade, params);
    }
}

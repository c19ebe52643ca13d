/*
 * Wraps one VsLevelDto and, when executed, passes it to the update method of BLVsLevelFacade,
 * which is loaded by name, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsLevelDto;

import java.lang.reflect.Method;

/**
 * <p>Title: 複合型を使う命令クラス</p>
 * <p>Description: 複合型のオブジェクトを渡す場合に使う命令クラス
 */

public class VsLevelUpdateCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    public VsLevelUpdateCommand(VsLevelDto vsLevelDto) throws Exception {
        params=new Object[] {vsLevelDto};
        paramTypes = new Class[] {VsLevelDto.class};
    }

    public Object executeCommand() throws Exception {
    	// A fresh facade is built on each call through its public no-argument constructor, so no
    	// instance state carries over between executions.
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsLevelFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("update", paramTypes);
        return method.invoke(facade, params);
    }
}

/*
 * Wraps one VsLimitDto and, on executeCommand, passes it to the insert method of BLVsLimitFacade,
 * which is loaded by name, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsLimitDto;

import java.lang.reflect.Method;

/**
 * <p>Title: 複合型を使う命令クラス</p>
 * <p>Description: 複合型のオブジェクトを渡す場合に使う命令クラス
 */

public class VsLimitInsertCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    public VsLimitInsertCommand(VsLimitDto vsLimitDto) throws Exception {
        params=new Object[] {vsLimitDto};
        paramTypes = new Class[] {VsLimitDto.class};
    }

    /**
     * The class is resolved on each call; if it cannot be found, Class.forName throws
     * ClassNotFoundException to the caller.
     */
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsLimitFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("insert", paramTypes);
        return method.invoke(facade, params);
    }
}

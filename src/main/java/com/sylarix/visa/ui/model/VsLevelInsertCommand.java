/*
 * Wraps one VsLevelDto so that executeCommand can pass it to the insert method of BLVsLevelFacade,
 * which is loaded by name, and return whatever that method returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsLevelDto;

import java.lang.reflect.Method;

/**
 * <p>Title: 複合型を使う命令クラス</p>
 * <p>Description: 複合型のオブジェクトを渡す場合に使う命令クラス
 */

public class VsLevelInsertCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    /**
     * params and paramTypes line up by position, so getMethod finds insert(VsLevelDto) exactly.
     */
    public VsLevelInsertCommand(VsLevelDto vsLevelDto) throws Exception {
        params=new Object[] {vsLevelDto};
        paramTypes = new Class[] {VsLevelDto.class};
    }

    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsLevelFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("insert", paramTypes);
        return method.invoke(facade, params);
    }
}

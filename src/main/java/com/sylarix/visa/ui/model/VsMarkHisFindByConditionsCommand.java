/*
 * Passes a conditions string, optionally with paging values, to findByConditions on
 * BLVsMarkHisFacade, which is loaded by name, and returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsMarkHisFindByConditionsCommand extends BaseCommand {
    private Class[]  paramTypes;
    private Object[] params;

    public VsMarkHisFindByConditionsCommand(String conditions) throws Exception {
        params = new Object[] {conditions};
        paramTypes = new Class[] {String.class};
    }

    /**
     * params holds boxed Integer values while paramTypes names int.class, so the method found is
     * findByConditions(String, int, int) and invoke unboxes the arguments.
     */
    public VsMarkHisFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception {
        params = new Object[] {conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        paramTypes = new Class[] {String.class, int.class, int.class};
    }

    /**
     * A new facade instance is created for every execution.
     */
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkHisFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("findByConditions", paramTypes);
        return method.invoke(facade, params);
    }
}

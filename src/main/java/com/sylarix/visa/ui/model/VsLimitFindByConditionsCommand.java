/*
 * Passes a conditions string, optionally with paging values, to findByConditions on
 * BLVsLimitFacade, which is loaded by name, and returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsLimitFindByConditionsCommand extends BaseCommand {
    private Class[]  paramTypes;
    private Object[] params;

    public VsLimitFindByConditionsCommand(String conditions) throws Exception {
        params = new Object[] {conditions};
        paramTypes = new Class[] {String.class};
    }

    /**
     * The ints are boxed for the argument array while paramTypes names int.class, so getMethod
     * picks findByConditions(String, int, int) and invoke unboxes them again. For example, pageNo
     * 2 and rowsPerPage 20 arrive as the plain ints 2 and 20.
     */
    public VsLimitFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception {
        params = new Object[] {conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        paramTypes = new Class[] {String.class, int.class, int.class};
    }
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsLimitFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("findByConditions", paramTypes);
        return method.invoke(facade, params);
    }
}

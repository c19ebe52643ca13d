/*
 * Sends a conditions string and an ordering string to findByConditions on
 * BLVsMarkProvideQueryFacade, which is loaded by name, and returns its result; the longer form
 * adds a style string and paging values.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsMarkProvideQueryFindByConditionsCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    /**
     * Fixes the lookup to findByConditions(String, String).
     */
    public VsMarkProvideQueryFindByConditionsCommand(String conditions,String strQrderWay) throws Exception {
        params = new Object[] {conditions,strQrderWay};
        paramTypes = new Class[] {String.class, String.class};
    }

    /**
     * The extra strProvideStyle sits third in both arrays, so the target is
     * findByConditions(String, String, String, int, int); pageNo and rowsPerPage are boxed here
     * and unboxed by invoke.
     */
    public VsMarkProvideQueryFindByConditionsCommand(String conditions, String strQrderWay,String strProvideStyle, int pageNo, int rowsPerPage) throws Exception {
        params = new Object[] {conditions, strQrderWay, strProvideStyle, new Integer(pageNo), new Integer(rowsPerPage)};
        paramTypes = new Class[] {String.class, String.class, String.class, int.class, int.class};
    }
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkProvideQueryFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("findByConditions", paramTypes);
        return method.invoke(facade, params);
    }
}

/*
 * Sends a conditions string and an ordering string, with paging values if given, to
 * findByConditions on BLVsMarkCancelQueryFacade, which is loaded by name, and returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsMarkCancelQueryFindByConditionsCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    /**
     * Without paging values the lookup targets the two-string findByConditions overload.
     */
    public VsMarkCancelQueryFindByConditionsCommand(String conditions,String strOrderWay) throws Exception {
        params = new Object[] {conditions,strOrderWay};
        paramTypes = new Class[] {String.class, String.class};
    }

    /**
     * Here the target is findByConditions(String, String, int, int); pageNo and rowsPerPage are
     * boxed to Integer for the argument array and unboxed again by invoke.
     */
    public VsMarkCancelQueryFindByConditionsCommand(String conditions, String strOrderWay,int pageNo, int rowsPerPage) throws Exception {
        params = new Object[] {conditions, strOrderWay, new Integer(pageNo), new Integer(rowsPerPage)};
        paramTypes = new Class[] {String.class, String.class, int.class, int.class};
    }
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkCancelQueryFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("findByConditions", paramTypes);
        return method.invoke(facade, params);
    }
}

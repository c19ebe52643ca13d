/*
 * Sends a conditions string and an ordering string, optionally with paging values, to getResultDto
 * on BLVsMarkProvideQueryFacade, which is loaded by name, and returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsMarkProvideQueryGetResultDtoCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    /**
     * Fixes the lookup to getResultDto(String, String).
     */
    public VsMarkProvideQueryGetResultDtoCommand(String conditions,String strOrderWay) throws Exception {
        params = new Object[] {conditions,strOrderWay};
        paramTypes = new Class[] {String.class, String.class};
    }

    /**
     * This form carries no style string, so the target is getResultDto(String, String, int, int),
     * with the paging ints boxed here and unboxed again by invoke.
     */
    public VsMarkProvideQueryGetResultDtoCommand(String conditions, String strOrderWay,int pageNo, int rowsPerPage) throws Exception {
        params = new Object[] {conditions, strOrderWay, new Integer(pageNo), new Integer(rowsPerPage)};
        paramTypes = new Class[] {String.class, String.class, int.class, int.class};
    }
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkProvideQueryFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("getResultDto", paramTypes);
        return method.invoke(facade, params);
    }
}

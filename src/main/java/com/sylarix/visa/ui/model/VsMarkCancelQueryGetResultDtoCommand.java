/*
 * Sends a conditions string and an ordering string, optionally with paging values, to getResultDto
 * on BLVsMarkCancelQueryFacade, which is loaded by name, and returns what it gives back.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsMarkCancelQueryGetResultDtoCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    /**
     * The constructor used chooses which getResultDto overload runs, and this one fixes the
     * two-string form.
     */
    public VsMarkCancelQueryGetResultDtoCommand(String conditions,String strOrderWay) throws Exception {
        params = new Object[] {conditions,strOrderWay};
        paramTypes = new Class[] {String.class, String.class};
    }

    /**
     * The four-element paramTypes selects getResultDto(String, String, int, int), and each
     * position in params must match it one for one.
     */
    public VsMarkCancelQueryGetResultDtoCommand(String conditions, String strOrderWay,int pageNo, int rowsPerPage) throws Exception {
        params = new Object[] {conditions, strOrderWay, new Integer(pageNo), new Integer(rowsPerPage)};
        paramTypes = new Class[] {String.class, String.class, int.class, int.class};
    }
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkCancelQueryFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("getResultDto", paramTypes);
        return method.invoke(facade, params);
    }
}

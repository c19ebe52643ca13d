/*
 * Passes a conditions string, with optional paging values, to findByConditions on BLVsMarkFacade,
 * which is loaded by name, and returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsMarkFindByConditionsCommand extends BaseCommand {
    private Class[]  paramTypes;
    private Object[] params;

    public VsMarkFindByConditionsCommand(String conditions) throws Exception {
        params = new Object[] {conditions};
        paramTypes = new Class[] {String.class};
    }

    /**
     * paramTypes uses int.class rather than Integer.class, so the lookup finds a method taking
     * primitive ints. invoke then unboxes the Integer objects, turning pageNo 3, say, back into
     * the int 3.
     */
    public VsMarkFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception {
        params = new Object[] {conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        paramTypes = new Class[] {String.class, int.class, int.class};
    }
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("findByConditions", paramTypes);
        return method.invoke(facade, params);
    }
}

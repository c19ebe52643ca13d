/*
 * Passes a conditions string, with optional paging values, to getInvoiceMessage on BLVsMarkFacade,
 * which is loaded by name, and returns what it gives back.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: 簡単型を使う命令クラス</p>
 * <p>Description: 簡単型のみの引数を渡すための命令クラス
 */

public class VsMarkGetInvoiceMessageCommand extends BaseCommand
{
    private Class[]  paramTypes;
    private Object[] params;

    /**
     * Selects the getInvoiceMessage(String) overload.
     */
    public VsMarkGetInvoiceMessageCommand(String conditions) throws Exception {
        params = new Object[] {conditions};
        paramTypes = new Class[] {String.class};
    }

    /**
     * Selects getInvoiceMessage(String, int, int); if the facade lacks that overload, getMethod
     * throws NoSuchMethodException when the command executes, not here in the constructor.
     */
    public VsMarkGetInvoiceMessageCommand(String conditions, int pageNo, int rowsPerPage) throws Exception {
        params = new Object[] {conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        paramTypes = new Class[] {String.class, int.class, int.class};
    }
    public Object executeCommand() throws Exception {
    	Class loadClass= Class.forName("com.sylarix.visa.bl.facade.BLVsMarkFacade");
        Object facade =loadClass.newInstance();
        Method method = loadClass.getMethod("getInvoiceMessage", paramTypes);
        return method.invoke(facade, params);
    }
}

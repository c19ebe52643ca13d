/*
 * The constructor stores the conditions and page arguments together with their types.
 * executeCommand loads the paymentquery facade class by name and invokes its findByConditions by
 * reflection, returning the result as an Object.
 */
package com.sylarix.paymentquery.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs the paymentquery BLVsInvoiceLevelFacade.findByConditions (one page) by reflection.
 */
public class VsInvoiceLevelFindByConditionsCommand extends BaseCommand {

    private Object[] params = null;

    private Class[] paramTypes = null;

    public VsInvoiceLevelFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception {
        params = new Object[]{conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        paramTypes = new Class[]{String.class, int.class, int.class};
    }

    public Object executeCommand() throws Exception {
        Class clazz = Class.forName("com.sylarix.paymentquery.bl.facade.BLVsInvoiceLevelFacade");
        Object object = clazz.newInstance();
        // Throws NoSuchMethodException if the loaded class has no public findByConditions(String,
        // int, int).
        java.lang.reflect.Method method = clazz.getMethod("findByConditions", paramTypes);
        return method.invoke(object, params);
    }
}

/*
 * Wraps the facade's findByConditions(String, int, int) as a BaseCommand. The arguments are stored
 * at construction, and executeCommand invokes the method by reflection and returns its result.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLVsInvoiceLevelAccountFacade.findByConditions (one page) by reflection.
 */
public class VsInvoiceLevelAccountFindByConditionsCommand extends BaseCommand {

    private Object[] params = null;

    private Class[] paramTypes = null;

    public VsInvoiceLevelAccountFindByConditionsCommand(String conditions, int pageNo, int rowsPerPage) throws Exception {
        // The two ints are boxed here but declared as int.class below. Method.invoke unboxes them
        // to match the facade's primitive parameters.
        params = new Object[]{conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        paramTypes = new Class[]{String.class, int.class, int.class};
    }

    public Object executeCommand() throws Exception {
        Class clazz = Class.forName("com.sylarix.payment.bl.facade.BLVsInvoiceLevelAccountFacade");
        Object object = clazz.newInstance();
        java.lang.reflect.Method method = clazz.getMethod("findByConditions", paramTypes);
        return method.invoke(object, params);
    }
}

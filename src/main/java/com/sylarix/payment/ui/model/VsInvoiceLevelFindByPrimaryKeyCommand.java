/*
 * Holds a unit type and a unit code as the two String arguments of findByPrimaryKey.
 * executeCommand loads the payment facade class by name, creates an instance and invokes that
 * method by reflection, passing back whatever it returns.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLVsInvoiceLevelFacade.findByPrimaryKey(unitType, unitCode) by reflection.
 */
public class VsInvoiceLevelFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params = null;

    private Class[] paramTypes = null;

    public VsInvoiceLevelFindByPrimaryKeyCommand(String unitType, String unitCode) throws Exception {
        params = new Object[]{unitType, unitCode};
        paramTypes = new Class[]{String.class, String.class};
    }

    public Object executeCommand() throws Exception {
        Class clazz = Class.forName("com.sylarix.payment.bl.facade.BLVsInvoiceLevelFacade");
        Object object = clazz.newInstance();
        // getMethod looks for a public method whose parameter list is exactly two Strings, in this
        // order.
        java.lang.reflect.Method method = clazz.getMethod("findByPrimaryKey", paramTypes);
        return method.invoke(object, params);
    }
}

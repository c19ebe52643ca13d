/*
 * Wraps the facade's three-String findByPrimaryKey as a BaseCommand. The arguments are stored at
 * construction, and executeCommand looks up and invokes the method by reflection.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLVsInvoiceLevelAccountFacade.findByPrimaryKey by reflection.
 */
public class VsInvoiceLevelAccountFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params = null;

    private Class[] paramTypes = null;

    public VsInvoiceLevelAccountFindByPrimaryKeyCommand(String unitType, String unitCode, String accountCode) throws Exception {
        params = new Object[]{unitType, unitCode, accountCode};
        paramTypes = new Class[]{String.class, String.class, String.class};
    }

    public Object executeCommand() throws Exception {
        Class clazz = Class.forName("com.sylarix.payment.bl.facade.BLVsInvoiceLevelAccountFacade");
        // A new facade instance is made on every run through its public no-argument constructor.
        Object object = clazz.newInstance();
        java.lang.reflect.Method method = clazz.getMethod("findByPrimaryKey", paramTypes);
        return method.invoke(object, params);
    }
}

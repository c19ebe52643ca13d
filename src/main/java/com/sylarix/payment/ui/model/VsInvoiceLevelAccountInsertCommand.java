/*
 * Wraps the facade's insert call as a BaseCommand. The constructor stores the DTO and its exact
 * class, and executeCommand locates insert by that class and invokes it reflectively.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLVsInvoiceLevelAccountFacade.insert by reflection.
 */
public class VsInvoiceLevelAccountInsertCommand extends BaseCommand {

    private Object[] params = null;

    private Class[] paramTypes = null;

    public VsInvoiceLevelAccountInsertCommand(com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto) throws Exception {
        params = new Object[]{vsInvoiceLevelAccountDto};
        paramTypes = new Class[]{com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto.class};
    }

    public Object executeCommand() throws Exception {
        Class clazz = Class.forName("com.sylarix.payment.bl.facade.BLVsInvoiceLevelAccountFacade");
        Object object = clazz.newInstance();
        java.lang.reflect.Method method = clazz.getMethod("insert", paramTypes);
        // Any exception the facade throws reaches the caller wrapped in an
        // InvocationTargetException.
        return method.invoke(object, params);
    }
}

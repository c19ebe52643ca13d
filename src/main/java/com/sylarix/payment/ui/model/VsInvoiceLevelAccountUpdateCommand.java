/*
 * Wraps the facade's update call as a BaseCommand. The constructor stores the DTO and its exact
 * class, and executeCommand locates update by that class and invokes it reflectively.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLVsInvoiceLevelAccountFacade.update by reflection.
 */
public class VsInvoiceLevelAccountUpdateCommand extends BaseCommand {

    private Object[] params = null;

    private Class[] paramTypes = null;

    public VsInvoiceLevelAccountUpdateCommand(com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto vsInvoiceLevelAccountDto) throws Exception {
        params = new Object[]{vsInvoiceLevelAccountDto};
        paramTypes = new Class[]{com.sylarix.payment.dto.domain.VsInvoiceLevelAccountDto.class};
    }

    public Object executeCommand() throws Exception {
        Class clazz = Class.forName("com.sylarix.payment.bl.facade.BLVsInvoiceLevelAccountFacade");
        Object object = clazz.newInstance();
        java.lang.reflect.Method method = clazz.getMethod("update", paramTypes);
        // Returns whatever the facade's update returns, or null if that method is declared void.
        return method.invoke(object, params);
    }
}

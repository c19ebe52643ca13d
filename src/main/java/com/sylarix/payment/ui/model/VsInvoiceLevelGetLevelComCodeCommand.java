/*
 * Calls getLevelComCode on a business facade that is loaded by name through the command's class
 * loader, passing the one String given to the constructor and returning the result untyped.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

public class VsInvoiceLevelGetLevelComCodeCommand extends BaseCommand {

    private Object[] params = null;

    private Class[] paramTypes = null;

    public VsInvoiceLevelGetLevelComCodeCommand(String getLevelComCode) throws Exception {
        params = new Object[]{getLevelComCode};
        paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {
        Thread.currentThread().setContextClassLoader(this.myClassLoader);
        Class clazz = this.myClassLoader.loadClass("com.sylarix.payment.bl.facade.BLVsInvoiceLevelFacade");
        Object object = clazz.newInstance();
        // getMethod needs a public method whose only parameter is a String; otherwise it throws
        // NoSuchMethodException.
        java.lang.reflect.Method method = clazz.getMethod("getLevelComCode", paramTypes);
        Object tmpObject = method.invoke(object, params);
        return tmpObject;
    }
}

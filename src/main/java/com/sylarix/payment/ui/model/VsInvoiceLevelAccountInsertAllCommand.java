/*
 * Calls insertAll on a business facade that is loaded by name through the command's class loader
 * when the command executes. The constructor stores the collection and its declared parameter
 * type, which are used later for the reflective method lookup.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.util.Collection;

public class VsInvoiceLevelAccountInsertAllCommand extends BaseCommand {

    private Object[] params = null;

    private Class[] paramTypes = null;

    public VsInvoiceLevelAccountInsertAllCommand(Collection insertAll) throws Exception {
        params = new Object[]{insertAll};
        paramTypes = new Class[]{java.util.Collection.class};
    }

    public Object executeCommand() throws Exception {
        // The thread context loader is set first so that class lookups made through it during the
        // call use the command's loader.
        Thread.currentThread().setContextClassLoader(this.myClassLoader);
        Class clazz = this.myClassLoader.loadClass("com.sylarix.payment.bl.facade.BLVsInvoiceLevelAccountFacade");
        // newInstance needs an accessible no-argument constructor on the loaded facade.
        Object object = clazz.newInstance();
        java.lang.reflect.Method method = clazz.getMethod("insertAll", paramTypes);
        Object tmpObject = method.invoke(object, params);
        return tmpObject;
    }
}

/*
 * Deletes a storage sub-record keyed by visa code and press batch number via delete(String,
 * String) on the storage-sub facade, invoked reflectively.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStorageSubDeleteCommand extends BaseCommand {

    private Object[] params;

    private Class[] paramTypes;

    public VsStorageSubDeleteCommand(String visaCode, String strPrsBatNo) throws Exception {

        // Both keys are Strings, so passing them in reverse order would still resolve and run.
        this.params = new Object[]{visaCode, strPrsBatNo};
        this.paramTypes = new Class[]{String.class, String.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageSubFacade");

        Object object = aClass.newInstance();

        Method method = aClass.getMethod("delete", paramTypes);

        return method.invoke(object, params);
    }
}

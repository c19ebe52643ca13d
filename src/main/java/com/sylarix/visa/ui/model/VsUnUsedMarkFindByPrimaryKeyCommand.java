/*
 * Carries a visa serial number and visa code and, when executed, looks up one unused-mark record
 * through the facade's findByPrimaryKey, returning whatever it finds.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsUnUsedMarkFindByPrimaryKeyCommand extends BaseCommand {
    
    private Class[] paramTypes;
    private Object[] params;

    public VsUnUsedMarkFindByPrimaryKeyCommand(
            String visaSerialNo,String visaCode ) throws Exception {
        // Key parts are stored serial number first, then code; both are Strings, so the facade's
        // parameter order must match this one.
        this.params = new Object[]{visaSerialNo,visaCode};
        this.paramTypes = new Class[]{String.class,String.class};
    }

    public Object executeCommand() throws Exception {
        Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsUnUsedMarkFacade");
        Object object = loaderClass.newInstance();
        Method method = loaderClass.getMethod("findByPrimaryKey",paramTypes);
        return method.invoke(object, params);
    }
}

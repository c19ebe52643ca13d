/*
 * Passes a visa code and a company code to delete on BLVsCodeCompanyFacade, looked up and invoked
 * by reflection when executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeCompanyDeleteCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeCompanyDeleteCommand(String visaCode, String comCode) throws Exception {

        // Order matters: visaCode goes first and comCode second, matching the positional
        // parameters of the delete method found below.
        this.params = new Object[]{visaCode, comCode};
        this.paramTypes = new Class[]{String.class, String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeCompanyFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("delete", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

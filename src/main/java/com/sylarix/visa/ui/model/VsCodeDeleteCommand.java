/*
 * Deletes by visa code through BLVsCodeFacade.delete, called by reflection; one constructor
 * targets the single-String overload and the other the String[] overload.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeDeleteCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeDeleteCommand(String visaCode) throws Exception {

        this.params = new Object[]{visaCode};
        this.paramTypes = new Class[]{String.class};
    }

    public VsCodeDeleteCommand(String[] arrVsCode) throws Exception {

        // The array is one element of params, so invoke passes it as a single argument instead of
        // spreading it; {"A","B"} arrives as one String[].
        this.params = new Object[]{arrVsCode};
        this.paramTypes = new Class[]{String[].class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("delete", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

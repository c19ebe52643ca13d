/*
 * Deletes through BLVsCodeSetFacade.delete, invoked by reflection with four strings: riskCode,
 * certiType, comCode and rationType.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeSetDeleteCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeSetDeleteCommand(String riskCode, String certiType, String comCode, String rationType) throws Exception {

        // Argument order is positional and must match delete's four String parameters; swapping
        // two would pass values to the wrong slots without any error.
        this.params = new Object[]{riskCode, certiType, comCode, rationType};
        this.paramTypes = new Class[]{String.class, String.class, String.class, String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeSetFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("delete", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

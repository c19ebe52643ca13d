/*
 * Passes one string to findVisaCodeByOperatorCode on BLVsCodeFacade, resolved and invoked by
 * reflection, and returns that method's result unchanged.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeFindVisaCodeByOperatorCodeCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    /**
     * The argument is named conditions but is sent as the sole String parameter of
     * findVisaCodeByOperatorCode.
     */
    public VsCodeFindVisaCodeByOperatorCodeCommand(String conditions) throws Exception {

        this.params = new Object[]{conditions};
        this.paramTypes = new Class[]{String.class};

    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("findVisaCodeByOperatorCode", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

/*
 * Hands an array of visa codes to writeOff on BLVsCodeFacade via reflection, returning whatever
 * writeOff returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeWriteOffCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeWriteOffCommand(String[] arrVisaCode) throws Exception {

        // Wrapping the array as one element keeps invoke from treating its strings as separate
        // arguments.
        this.params = new Object[]{arrVisaCode};
        this.paramTypes = new Class[]{String[].class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("writeOff", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

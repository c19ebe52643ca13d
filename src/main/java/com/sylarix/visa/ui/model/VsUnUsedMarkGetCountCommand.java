/*
 * Runs getCount on com.sylarix.visa.bl.facade.BLVsUnUsedMarkFacade, not the visaquery facade of
 * the same short name. The conditions string is fixed at construction, and executeCommand loads,
 * instantiates and invokes the facade reflectively.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsUnUsedMarkGetCountCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsUnUsedMarkGetCountCommand(String conditions) throws Exception {

        this.params = new Object[]{conditions};
        this.paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsUnUsedMarkFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("getCount", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

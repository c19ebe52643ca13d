/*
 * Carries a printery code to the delete method of BLVsPrinteryFacade. The constructor stores the
 * code, and executeCommand loads the facade by name, creates an instance and invokes delete
 * reflectively, returning what invoke yields.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsPrinteryDeleteCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsPrinteryDeleteCommand(String printeryCode) throws Exception {

        this.params = new Object[]{printeryCode};
        this.paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsPrinteryFacade");
        Object obj = cls.newInstance();
        // Only a public delete(String) is found here.
        Method method = cls.getMethod("delete", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

/*
 * Carries one visa code to findByPrimaryKey(String) of BLVsCodeFacade, invoked by reflection when
 * executeCommand runs, and returns that lookup's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeFindByPrimaryKeyCommand(String visaCode) throws Exception {

        this.params = new Object[]{visaCode};
        this.paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeFacade");
        Object obj = cls.newInstance();
        // getMethod needs a public method whose parameter list is exactly one String.
        Method method = cls.getMethod("findByPrimaryKey", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

/*
 * Calls findByPrimaryKey on BLVsProvideFacade with the ID stored at construction. executeCommand
 * resolves the class by name, builds a new instance on each call and invokes the method
 * reflectively.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsProvideFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsProvideFindByPrimaryKeyCommand(String provideID) throws Exception {

        this.params = new Object[]{provideID};
        this.paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsProvideFacade");
        // newInstance needs a public no-argument constructor on the facade.
        Object obj = cls.newInstance();
        Method method = cls.getMethod("findByPrimaryKey", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

/*
 * Stores a cancel ID and, when executed, passes it to findByPrimaryKey(String) of
 * BLVsCancelFacade, reached by reflection, returning that call's result unchanged.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCancelFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCancelFindByPrimaryKeyCommand(String cancelID) throws Exception {

        this.params = new Object[]{cancelID};
        this.paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCancelFacade");
        // Each execution creates a fresh facade object, which needs a public no-argument
        // constructor.
        Object obj = cls.newInstance();
        Method method = cls.getMethod("findByPrimaryKey", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

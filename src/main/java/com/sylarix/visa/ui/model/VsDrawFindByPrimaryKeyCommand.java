/*
 * Holds a draw ID and passes it to findByPrimaryKey(String) of BLVsDrawFacade, invoked
 * reflectively on a fresh instance, returning its result unchanged.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsDrawFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsDrawFindByPrimaryKeyCommand(String drawID) throws Exception {

        this.params = new Object[]{drawID};
        this.paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsDrawFacade");
        Object obj = cls.newInstance();
        // The lookup needs a public findByPrimaryKey declared with exactly one String parameter.
        Method method = cls.getMethod("findByPrimaryKey", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

/*
 * Deletes one settle record, keyed by the two ids given to the constructor, by invoking
 * delete(String, String) on a facade loaded by name.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsSettleDeleteCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsSettleDeleteCommand(String tBalaID, String tTranID) throws Exception {

        // Argument order must match the facade's parameter order; both are Strings, so swapped
        // values would still resolve and run.
        this.params = new Object[]{tBalaID, tTranID};
        paramTypes = new Class[]{String.class, String.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsSettleFacade");
        Object object = aClass.newInstance();
        Method method = aClass.getMethod("delete", paramTypes);
        return method.invoke(object, params);

    }
}

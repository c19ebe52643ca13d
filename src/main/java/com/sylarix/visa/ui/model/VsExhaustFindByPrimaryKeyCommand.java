/*
 * Stores an exhaust ID and, on executeCommand, calls findByPrimaryKey(String) of BLVsExhaustFacade
 * through reflection, returning that call's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsExhaustFindByPrimaryKeyCommand extends BaseCommand {

    /**
     * These arrays are kept in step: element i of params must fit type i of paramTypes, or invoke
     * throws IllegalArgumentException.
     */
    private Object[] params;
    private Class[] paramTypes;

    public VsExhaustFindByPrimaryKeyCommand(String exhaustID) throws Exception {

        this.params = new Object[]{exhaustID};
        this.paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsExhaustFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("findByPrimaryKey", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

/*
 * Calls the storage facade's GetPressBatchNo with one code string, resolving the method by name at
 * run time on a new facade instance.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStorageGetPressBatchNoCommand extends BaseCommand {

    private Object[] params;

    private Class[] paramTypes;

    public VsStorageGetPressBatchNoCommand(String strCode) throws Exception {

        this.params = new Object[]{strCode};
        this.paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageFacade");

        Object object = aClass.newInstance();

        // getMethod is case-sensitive, so the capitalized name must match the facade's declaration
        // exactly.
        Method method = aClass.getMethod("GetPressBatchNo", paramTypes);

        return method.invoke(object, params);
    }

}

/*
 * Fetches one storage-sub record by visa code and press batch number through findByPrimaryKey on
 * the storage-sub facade, called by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStorageSubFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params;

    private Class[] paramTypes;

    public VsStorageSubFindByPrimaryKeyCommand(String vsCode, String pressBatchNo) throws Exception {

        this.params = new Object[]{vsCode, pressBatchNo};

        paramTypes = new Class[]{String.class, String.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageSubFacade");

        // A new facade object is created per execution, so each call works on its own instance.
        Object object = aClass.newInstance();

        Method method = aClass.getMethod("findByPrimaryKey", paramTypes);

        return method.invoke(object, params);
    }
}

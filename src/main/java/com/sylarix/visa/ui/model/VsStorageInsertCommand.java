/*
 * Inserts one VsStorageDto through insert on the storage facade, which executeCommand loads by
 * name, instantiates and invokes.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsStorageDto;

import java.lang.reflect.Method;

public class VsStorageInsertCommand extends BaseCommand {

    private Object[] params;

    private Class[] paramTypes;

    public VsStorageInsertCommand(VsStorageDto visaStorageDto) throws Exception {

        this.params = new Object[]{visaStorageDto};

        // Only an insert declared with exactly a VsStorageDto parameter is found; a facade insert
        // taking a supertype would not match.
        this.paramTypes = new Class[]{VsStorageDto.class};

    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageFacade");

        Object object = aClass.newInstance();

        Method method = aClass.getMethod("insert", paramTypes);

        return method.invoke(object, params);
    }

}

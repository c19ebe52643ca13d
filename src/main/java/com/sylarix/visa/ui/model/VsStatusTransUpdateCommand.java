/*
 * Updates a status-transition record by reflectively invoking update(VsStatusTransDto) on the
 * facade and returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsStatusTransDto;

import java.lang.reflect.Method;

public class VsStatusTransUpdateCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsStatusTransUpdateCommand(VsStatusTransDto vsStatusTransDto) throws Exception {

        this.params = new Object[]{vsStatusTransDto};
        this.paramTypes = new Class[]{VsStatusTransDto.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStatusTransFacade");
        Object object = aClass.newInstance();
        // NoSuchMethodException here means the facade has no public update taking exactly
        // VsStatusTransDto; an exception thrown by update itself comes back from invoke as
        // InvocationTargetException.
        Method method = aClass.getMethod("update", paramTypes);
        return method.invoke(object, params);

    }
}

/*
 * Passes one VsRecyclesubDto to the update method of a facade loaded by name at run time; the
 * constructor fixes the argument, and each executeCommand call builds a new facade instance.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsRecyclesubDto;

import java.lang.reflect.Method;

public class VsRecyclesubUpdateCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsRecyclesubUpdateCommand(VsRecyclesubDto vsRecyclesubDto) throws Exception {

        this.params = new Object[]{vsRecyclesubDto};
        this.paramTypes = new Class[]{VsRecyclesubDto.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsRecyclesubFacade");
        Object object = aClass.newInstance();
        Method method = aClass.getMethod("update", paramTypes);
        // Any exception thrown by the facade's update arrives wrapped in
        // InvocationTargetException, which propagates out of executeCommand.
        return method.invoke(object, params);

    }
}

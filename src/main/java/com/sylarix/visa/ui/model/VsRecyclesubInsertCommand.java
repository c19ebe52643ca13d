/*
 * Passes one VsRecyclesubDto to the insert method of a facade loaded by name at run time; the
 * constructor fixes the argument, and executeCommand performs the call.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsRecyclesubDto;

import java.lang.reflect.Method;

public class VsRecyclesubInsertCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsRecyclesubInsertCommand(VsRecyclesubDto vsRecyclesubDto) throws Exception {

        this.params = new Object[]{vsRecyclesubDto};
        this.paramTypes = new Class[]{VsRecyclesubDto.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsRecyclesubFacade");
        Object object = aClass.newInstance();
        // Lookup matches exactly one VsRecyclesubDto parameter; a missing or differently typed
        // insert surfaces here as NoSuchMethodException, not at compile time.
        Method method = aClass.getMethod("insert", paramTypes);
        return method.invoke(object, params);

    }
}

/*
 * Carries one VsAgHandOverDto to the update method of BLVsAgHandOverFacade, which is loaded by
 * name, instantiated and invoked by reflection each time executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;

import java.lang.reflect.Method;

public class VsAgHandOverUpdateCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsAgHandOverUpdateCommand(VsAgHandOverDto vsAgHandOverDto) throws Exception {

        this.params = new Object[]{vsAgHandOverDto};
        this.paramTypes = new Class[]{VsAgHandOverDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsAgHandOverFacade");
        Object obj = cls.newInstance();
        // getMethod throws NoSuchMethodException unless a public update takes exactly one
        // VsAgHandOverDto parameter.
        Method method = cls.getMethod("update", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

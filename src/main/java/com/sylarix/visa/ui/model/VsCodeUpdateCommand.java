/*
 * Holds a VsCodeDto and, when executed, reflectively calls update on a newly created
 * BLVsCodeFacade with it and returns that call's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCodeDto;

import java.lang.reflect.Method;

public class VsCodeUpdateCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeUpdateCommand(VsCodeDto vsCodeDto) throws Exception {

        this.params = new Object[]{vsCodeDto};
        this.paramTypes = new Class[]{VsCodeDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeFacade");
        Object obj = cls.newInstance();
        // Only a public update taking exactly one VsCodeDto matches; getMethod does not search
        // private methods.
        Method method = cls.getMethod("update", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

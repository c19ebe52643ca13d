/*
 * Wraps a VsCodeSetDto and, on executeCommand, reflectively invokes update on a new
 * BLVsCodeSetFacade with it, returning update's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCodeSetDto;

import java.lang.reflect.Method;

public class VsCodeSetUpdateCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeSetUpdateCommand(VsCodeSetDto vsCodeSetDto) throws Exception {

        this.params = new Object[]{vsCodeSetDto};
        this.paramTypes = new Class[]{VsCodeSetDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeSetFacade");
        // Class.forName and newInstance run on every execution; a missing class or no-argument
        // constructor fails only at this point.
        Object obj = cls.newInstance();
        Method method = cls.getMethod("update", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

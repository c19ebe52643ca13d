/*
 * Wraps a VsCodeSetDto and, on executeCommand, reflectively invokes insert on a new
 * BLVsCodeSetFacade with it, returning insert's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCodeSetDto;

import java.lang.reflect.Method;

public class VsCodeSetInsertCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeSetInsertCommand(VsCodeSetDto vsCodeSetDto) throws Exception {

        this.params = new Object[]{vsCodeSetDto};
        this.paramTypes = new Class[]{VsCodeSetDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeSetFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("insert", this.paramTypes);
        // Failures inside insert surface as InvocationTargetException; the original exception is
        // available from its getCause.
        return method.invoke(obj, this.params);
    }
}

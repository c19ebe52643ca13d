/*
 * Holds a VsCodeDto and, when executed, calls insert on a freshly created BLVsCodeFacade with it
 * through reflection, returning the result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCodeDto;

import java.lang.reflect.Method;

public class VsCodeInsertCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeInsertCommand(VsCodeDto vsCodeDto) throws Exception {

        this.params = new Object[]{vsCodeDto};
        this.paramTypes = new Class[]{VsCodeDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeFacade");
        Object obj = cls.newInstance();
        // The parameter types come from the constructor, so only an insert declared with one
        // VsCodeDto parameter matches.
        Method method = cls.getMethod("insert", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

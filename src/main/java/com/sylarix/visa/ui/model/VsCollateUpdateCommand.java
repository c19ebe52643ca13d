/*
 * Holds a VsCollateDto and, when executed, calls update on a new BLVsCollateFacade instance
 * through reflection, returning update's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCollateDto;

import java.lang.reflect.Method;

public class VsCollateUpdateCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCollateUpdateCommand(VsCollateDto vsCollateDto) throws Exception {

        this.params = new Object[]{vsCollateDto};
        this.paramTypes = new Class[]{VsCollateDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCollateFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("update", this.paramTypes);
        // A void update would make invoke return null, so callers get either update's value or
        // null.
        return method.invoke(obj, this.params);
    }
}

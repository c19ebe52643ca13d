/*
 * Updates a settle record by reflectively calling update(VsSettleDto) on a newly created facade
 * and returning whatever that call returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsSettleDto;

import java.lang.reflect.Method;

public class VsSettleUpdateCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsSettleUpdateCommand(VsSettleDto vsSettleDto) throws Exception {

        this.params = new Object[]{vsSettleDto};
        // The declared type is VsSettleDto.class rather than the argument's run-time class, so a
        // subclass instance still resolves to update(VsSettleDto).
        this.paramTypes = new Class[]{VsSettleDto.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsSettleFacade");
        Object object = aClass.newInstance();
        Method method = aClass.getMethod("update", paramTypes);
        return method.invoke(object, params);
    }
}

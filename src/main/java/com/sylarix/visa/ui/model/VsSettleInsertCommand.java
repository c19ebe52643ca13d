/*
 * Inserts one VsSettleDto by reflectively calling insert on a settle facade that is created anew
 * on every executeCommand call.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsSettleDto;

import java.lang.reflect.Method;

public class VsSettleInsertCommand extends BaseCommand {

    private Object[] params;

    private Class[] paramTypes;

    public VsSettleInsertCommand(VsSettleDto vsSettleDto) throws Exception {

        this.params = new Object[]{vsSettleDto};
        this.paramTypes = new Class[]{VsSettleDto.class};
    }

    public Object executeCommand() throws Exception {

        // Class.forName throws ClassNotFoundException if the facade is absent, and newInstance
        // needs an accessible no-argument constructor.
        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsSettleFacade");
        Object object = aClass.newInstance();
        Method method = aClass.getMethod("insert", paramTypes);
        return method.invoke(object, params);

    }

}

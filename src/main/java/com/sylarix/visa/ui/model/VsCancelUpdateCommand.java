/*
 * Wraps a VsCancelDto and, on executeCommand, reflectively calls update on a newly created
 * BLVsCancelFacade, passing the DTO and returning update's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCancelDto;

import java.lang.reflect.Method;

public class VsCancelUpdateCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCancelUpdateCommand(VsCancelDto vsCancelDto) throws Exception {

        this.params = new Object[]{vsCancelDto};
        this.paramTypes = new Class[]{VsCancelDto.class};
    }

    public Object executeCommand() throws Exception {

        // Because the facade is loaded by class name, a missing class shows up only at run time,
        // as ClassNotFoundException.
        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCancelFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("update", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

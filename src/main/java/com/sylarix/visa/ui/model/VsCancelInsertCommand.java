/*
 * Wraps a VsCancelDto and, on executeCommand, reflectively calls insert on a new BLVsCancelFacade
 * instance with it, returning the result of that call.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCancelDto;

import java.lang.reflect.Method;

public class VsCancelInsertCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCancelInsertCommand(VsCancelDto vsCancelDto) throws Exception {

        this.params = new Object[]{vsCancelDto};
        this.paramTypes = new Class[]{VsCancelDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCancelFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("insert", this.paramTypes);
        // Exceptions thrown inside insert reach the caller wrapped in an
        // InvocationTargetException, not as themselves.
        return method.invoke(obj, this.params);
    }
}

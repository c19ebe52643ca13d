/*
 * Inserts one VsStatusTransDto through the status-transition facade's insert method, found and
 * called by reflection on a new facade instance each time executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsStatusTransDto;

import java.lang.reflect.Method;

public class VsStatusTransInsertCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsStatusTransInsertCommand(VsStatusTransDto vsStatusTransDto) throws Exception {

        this.params = new Object[]{vsStatusTransDto};
        this.paramTypes = new Class[]{VsStatusTransDto.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStatusTransFacade");
        Object object = aClass.newInstance();
        // The method name is a string, so renaming insert on the facade breaks this only at run
        // time.
        Method method = aClass.getMethod("insert", paramTypes);
        return method.invoke(object, params);

    }
}

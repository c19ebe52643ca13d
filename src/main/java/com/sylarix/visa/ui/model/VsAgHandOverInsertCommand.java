/*
 * Holds one VsAgHandOverDto and, when executed, loads BLVsAgHandOverFacade by name and calls its
 * insert method with that DTO through reflection, returning whatever insert returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsAgHandOverDto;

import java.lang.reflect.Method;

public class VsAgHandOverInsertCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsAgHandOverInsertCommand(VsAgHandOverDto vsAgHandOverDto) throws Exception {

        this.params = new Object[]{vsAgHandOverDto};
        // The declared DTO class is used rather than the argument's runtime class, so a subclass
        // instance still resolves insert(VsAgHandOverDto).
        this.paramTypes = new Class[]{VsAgHandOverDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsAgHandOverFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("insert", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

/*
 * Holds a VsCodeCompanyDto and, when executed, creates a BLVsCodeCompanyFacade through its
 * no-argument constructor and calls insert on it with that DTO via reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;

import java.lang.reflect.Method;

public class VsCodeCompanyInsertCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeCompanyInsertCommand(VsCodeCompanyDto vsCodeCompanyDto) throws Exception {

        this.params = new Object[]{vsCodeCompanyDto};
        this.paramTypes = new Class[]{VsCodeCompanyDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeCompanyFacade");
        // A new facade object is made on each executeCommand call, so no facade instance is reused
        // between runs of this command.
        Object obj = cls.newInstance();
        Method method = cls.getMethod("insert", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

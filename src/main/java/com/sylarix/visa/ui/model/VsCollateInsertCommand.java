/*
 * Holds a VsCollateDto and, when executed, calls insert on a new BLVsCollateFacade instance
 * through reflection, returning insert's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCollateDto;

import java.lang.reflect.Method;

public class VsCollateInsertCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCollateInsertCommand(VsCollateDto vsCollateDto) throws Exception {

        this.params = new Object[]{vsCollateDto};
        // paramTypes is kept index for index with params; getMethod uses it to choose
        // insert(VsCollateDto).
        this.paramTypes = new Class[]{VsCollateDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCollateFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("insert", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

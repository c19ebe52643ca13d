/*
 * Bundles a VsCodeDto with a collection and hands both to save on BLVsCodeFacade by reflection,
 * returning what save returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCodeDto;

import java.lang.reflect.Method;
import java.util.Collection;

public class VsCodeSaveCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeSaveCommand(VsCodeDto vsCodeDto, Collection VsCodeCompanyDtoList) throws Exception {

        this.params = new Object[]{vsCodeDto, VsCodeCompanyDtoList};
        // Collection.class is used, not the argument's runtime class, so any list or set type
        // passed in still matches save(VsCodeDto, Collection).
        this.paramTypes = new Class[]{VsCodeDto.class, Collection.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("save", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

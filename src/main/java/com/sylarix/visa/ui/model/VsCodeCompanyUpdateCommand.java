/*
 * Carries a VsCodeCompanyDto to the update method of BLVsCodeCompanyFacade, resolved by name and
 * invoked reflectively each time executeCommand is called.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsCodeCompanyDto;

import java.lang.reflect.Method;

public class VsCodeCompanyUpdateCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeCompanyUpdateCommand(VsCodeCompanyDto vsCodeCompanyDto) throws Exception {

        this.params = new Object[]{vsCodeCompanyDto};
        // The declared DTO type fixes the signature searched for: update(VsCodeCompanyDto).
        this.paramTypes = new Class[]{VsCodeCompanyDto.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeCompanyFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("update", this.paramTypes);
        // Returns update's result as Object; a void update yields null.
        return method.invoke(obj, this.params);
    }
}

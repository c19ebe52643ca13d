/*
 * Looks up one record by visa code and company code by reflectively calling findByPrimaryKey on
 * BLVsCodeCompanyFacade with both strings, in that order.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeCompanyFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeCompanyFindByPrimaryKeyCommand(String visaCode, String comCode) throws Exception {

        this.params = new Object[]{visaCode, comCode};
        this.paramTypes = new Class[]{String.class, String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeCompanyFacade");
        Object obj = cls.newInstance();
        // The lookup needs exactly two String parameters; any other findByPrimaryKey signature
        // raises NoSuchMethodException.
        Method method = cls.getMethod("findByPrimaryKey", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

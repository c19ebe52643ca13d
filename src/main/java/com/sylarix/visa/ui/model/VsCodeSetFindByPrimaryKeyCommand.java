/*
 * Fetches one entry by calling findByPrimaryKey on BLVsCodeSetFacade via reflection with riskCode,
 * certiType, comCode and rationType, in that order.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeSetFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeSetFindByPrimaryKeyCommand(String riskCode, String certiType, String comCode, String rationType) throws Exception {

        this.params = new Object[]{riskCode, certiType, comCode, rationType};
        // All four keys are typed String, so getMethod requires findByPrimaryKey(String, String,
        // String, String) exactly.
        this.paramTypes = new Class[]{String.class, String.class, String.class, String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeSetFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("findByPrimaryKey", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

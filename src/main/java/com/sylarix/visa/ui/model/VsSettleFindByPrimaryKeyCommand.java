/*
 * Looks up a single settle record by its two key ids through the facade's findByPrimaryKey, loaded
 * and invoked by reflection; the facade's return value is handed back unchanged as Object.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsSettleFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params;

    private Class[] paramTypes;

    public VsSettleFindByPrimaryKeyCommand(String tBalaID, String tTranID) throws Exception {

        this.params = new Object[]{tBalaID, tTranID};
        paramTypes = new Class[]{String.class, String.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsSettleFacade");
        Object object = aClass.newInstance();
        // Resolved against exactly two String parameters.
        Method method = aClass.getMethod("findByPrimaryKey", paramTypes);
        return method.invoke(object, params);

    }

}

/*
 * Keeps a dossier number and hands it to findByPrimaryKey(String) of BLVsDossierFacade, reached by
 * reflection, returning that call's result unchanged.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsDossierFindByPrimaryKeyCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsDossierFindByPrimaryKeyCommand(String dossierNo) throws Exception {

        this.params = new Object[]{dossierNo};
        this.paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsDossierFacade");
        Object obj = cls.newInstance();
        // A failure inside the facade method arrives wrapped in InvocationTargetException rather
        // than as its own type.
        Method method = cls.getMethod("findByPrimaryKey", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

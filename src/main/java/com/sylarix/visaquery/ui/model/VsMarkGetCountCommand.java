/*
 * The constructor captures the conditions string. Every executeCommand call then looks up the
 * visaquery facade class by name, creates a new instance and invokes its public one-String
 * getCount.
 */
package com.sylarix.visaquery.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

/**
 * Runs BLVsMarkFacade.getCount by reflection; the result is an Integer.
 */
public class VsMarkGetCountCommand extends BaseCommand {

    /**
     * Replaced together with paramTypes in the only constructor.
     */
    private Object[] params = null;

    private Class[] paramTypes = null;

    public VsMarkGetCountCommand(String conditions) throws Exception {
        params = new Object[]{conditions};
        paramTypes = new Class[]{String.class};
    }

    public Object executeCommand() throws Exception {
        Class clazz = Class.forName("com.sylarix.visaquery.bl.facade.BLVsMarkFacade");
        Object object = clazz.newInstance();
        java.lang.reflect.Method method = clazz.getMethod("getCount", paramTypes);
        return method.invoke(object, params);
    }
}

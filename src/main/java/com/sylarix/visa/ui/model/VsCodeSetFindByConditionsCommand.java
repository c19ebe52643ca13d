/*
 * Routes a condition string, with optional page number and rows per page, to findByConditions on
 * BLVsCodeSetFacade using reflection, and returns its result as Object.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeSetFindByConditionsCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeSetFindByConditionsCommand(String conditions) throws Exception {

        this.params = new Object[]{conditions};
        this.paramTypes = new Class[]{String.class};

    }

    public VsCodeSetFindByConditionsCommand(
            String conditions, int pageNo, int rowsPerPage) throws Exception {

        this.params = new Object[]{conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        // For pageNo 3 and rowsPerPage 10, params becomes {conditions, 3, 10} and getMethod seeks
        // findByConditions(String, int, int).
        this.paramTypes = new Class[]{String.class, int.class, int.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeSetFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("findByConditions", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

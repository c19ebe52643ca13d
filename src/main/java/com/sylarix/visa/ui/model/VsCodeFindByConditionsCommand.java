/*
 * Sends a condition string, optionally plus paging values, to findByConditions on BLVsCodeFacade
 * via reflection; which overload runs depends only on the constructor used.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeFindByConditionsCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeFindByConditionsCommand(String conditions) throws Exception {

        this.params = new Object[]{conditions};
        this.paramTypes = new Class[]{String.class};

    }

    public VsCodeFindByConditionsCommand(
            String conditions, int pageNo, int rowsPerPage) throws Exception {

        // Integer wrappers are needed because params is Object[]; invoke unboxes them into the int
        // parameters named by int.class below.
        this.params = new Object[]{conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        this.paramTypes = new Class[]{String.class, int.class, int.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("findByConditions", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

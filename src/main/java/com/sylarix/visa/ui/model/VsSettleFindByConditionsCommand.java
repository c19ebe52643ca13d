/*
 * Queries settle records by a condition string, optionally paged; the constructor used sets the
 * argument list, and executeCommand resolves the findByConditions overload whose parameter types
 * match it.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsSettleFindByConditionsCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsSettleFindByConditionsCommand(String cond) throws Exception {

        this.params = new Object[]{cond};
        this.paramTypes = new Class[]{String.class};
    }

    public VsSettleFindByConditionsCommand(String cond, int pageNo, int rowsPerPage) throws Exception {

        this.params = new Object[]{cond, new Integer(pageNo), new Integer(rowsPerPage)};
        // With the paged form, for example (cond, 2, 20), the lookup is findByConditions(String,
        // int, int); a facade method declared with Integer parameters would not match.
        this.paramTypes = new Class[]{String.class, int.class, int.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsSettleFacade");
        Object object = aClass.newInstance();
        Method method = aClass.getMethod("findByConditions", paramTypes);
        return method.invoke(object, params);

    }
}

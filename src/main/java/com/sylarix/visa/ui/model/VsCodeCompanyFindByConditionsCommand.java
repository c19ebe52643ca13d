/*
 * Forwards a condition string, with or without page number and page size, to findByConditions on
 * BLVsCodeCompanyFacade through reflection and returns whatever that method yields.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCodeCompanyFindByConditionsCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCodeCompanyFindByConditionsCommand(String conditions) throws Exception {

        // A one-element array, so getMethod looks up findByConditions(String) rather than the
        // paged form.
        this.params = new Object[]{conditions};
        this.paramTypes = new Class[]{String.class};

    }

    public VsCodeCompanyFindByConditionsCommand(
            String conditions, int pageNo, int rowsPerPage) throws Exception {

        this.params = new Object[]{conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        // Primitive int types here must match a facade overload declared with int, not Integer.
        this.paramTypes = new Class[]{String.class, int.class, int.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCodeCompanyFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("findByConditions", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

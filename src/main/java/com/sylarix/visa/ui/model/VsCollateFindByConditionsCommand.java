/*
 * Passes a condition string, optionally with page number and page size, to findByConditions on
 * BLVsCollateFacade via reflection; the constructor used fixes which overload is called.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCollateFindByConditionsCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCollateFindByConditionsCommand(String conditions) throws Exception {

        this.params = new Object[]{conditions};
        // This single-parameter form asks for findByConditions(String), with no paging values.
        this.paramTypes = new Class[]{String.class};

    }

    public VsCollateFindByConditionsCommand(
            String conditions, int pageNo, int rowsPerPage) throws Exception {

        this.params = new Object[]{conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        // The int.class entries mean getMethod wants an overload with primitive ints; invoke
        // unboxes the Integer values.
        this.paramTypes = new Class[]{String.class, int.class, int.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCollateFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("findByConditions", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

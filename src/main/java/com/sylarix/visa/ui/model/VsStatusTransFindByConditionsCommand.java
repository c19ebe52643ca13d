/*
 * Finds status-transition records that match a condition string, optionally paged, through the
 * facade's findByConditions; the chosen constructor fixes both the argument values and the
 * overload looked up.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStatusTransFindByConditionsCommand extends BaseCommand {

    private Object[] params;

    private Class[] paramTypes;

    public VsStatusTransFindByConditionsCommand(String cond) throws Exception {

        this.params = new Object[]{cond};
        this.paramTypes = new Class[]{String.class};
    }

    public VsStatusTransFindByConditionsCommand(String cond, int pageNo, int rowsPerPage) throws Exception {

        // The two int.class entries keep getMethod on the primitive signature; invoke then unboxes
        // the Integer values, so page number and rows per page reach the facade as plain ints.
        this.params = new Object[]{cond, new Integer(pageNo), new Integer(rowsPerPage)};
        this.paramTypes = new Class[]{String.class, int.class, int.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStatusTransFacade");
        Object object = aClass.newInstance();
        Method method = aClass.getMethod("findByConditions", paramTypes);
        return method.invoke(object, params);

    }
}

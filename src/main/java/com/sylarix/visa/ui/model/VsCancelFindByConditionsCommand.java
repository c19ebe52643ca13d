/*
 * Packs a condition string, optionally with paging values, and forwards it to findByConditions on
 * BLVsCancelFacade by reflection, so the constructor chosen decides which overload gets called.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsCancelFindByConditionsCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public VsCancelFindByConditionsCommand(String conditions) throws Exception {

        this.params = new Object[]{conditions};
        this.paramTypes = new Class[]{String.class};

    }

    public VsCancelFindByConditionsCommand(
            String conditions, int pageNo, int rowsPerPage) throws Exception {

        this.params = new Object[]{conditions, new Integer(pageNo), new Integer(rowsPerPage)};
        // int.class rather than Integer.class makes getMethod pick the overload with primitive
        // ints; invoke unboxes the two Integer objects, so pageNo 2 and rowsPerPage 20 arrive as
        // plain ints.
        this.paramTypes = new Class[]{String.class, int.class, int.class};
    }

    public Object executeCommand() throws Exception {

        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLVsCancelFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("findByConditions", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

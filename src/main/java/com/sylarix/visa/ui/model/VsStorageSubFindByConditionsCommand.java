/*
 * Queries storage-sub records with a condition string, optionally paged, through the storage-sub
 * facade's findByConditions; whichever constructor runs fixes the overload that executeCommand
 * looks up.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStorageSubFindByConditionsCommand extends BaseCommand {

    private Object[] params;

    private Class[] paramTypes;

    public VsStorageSubFindByConditionsCommand(String cond) throws Exception {

        this.params = new Object[]{cond};

        this.paramTypes = new Class[]{String.class};
    }

    public VsStorageSubFindByConditionsCommand(String cond, int pageNo, int rowsPerPage) throws Exception {

        // Boxed Integers satisfy invoke, while int.class below makes the lookup target
        // findByConditions(String, int, int); changing those to Integer.class would look for a
        // different method.
        this.params = new Object[]{cond, new Integer(pageNo), new Integer(rowsPerPage)};

        this.paramTypes = new Class[]{String.class, int.class, int.class};
    }

    public Object executeCommand() throws Exception {

        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageSubFacade");

        Object object = aClass.newInstance();

        Method method = aClass.getMethod("findByConditions", paramTypes);

        return method.invoke(object, params);
    }
}

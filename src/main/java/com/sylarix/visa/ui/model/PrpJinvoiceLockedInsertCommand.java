/*
 * Wraps one PrpJinvoiceLockedDto so that executeCommand can pass it to the insert method of
 * BLPrpJinvoiceLockedFacade, found by reflection. That method's return value is handed back, or
 * null if it returns void.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.PrpJinvoiceLockedDto;

import java.lang.reflect.Method;

public class PrpJinvoiceLockedInsertCommand extends BaseCommand {

    private Object[] params;
    private Class[] paramTypes;

    public PrpJinvoiceLockedInsertCommand(PrpJinvoiceLockedDto prpJinvoiceLockedDto) throws Exception {

        this.params = new Object[]{prpJinvoiceLockedDto};
        this.paramTypes = new Class[]{PrpJinvoiceLockedDto.class};
    }

    public Object executeCommand() throws Exception {

        // The facade is loaded by name and instantiated anew on every call.
        Class cls = Class.forName("com.sylarix.visa.bl.facade.BLPrpJinvoiceLockedFacade");
        Object obj = cls.newInstance();
        Method method = cls.getMethod("insert", this.paramTypes);
        return method.invoke(obj, this.params);
    }
}

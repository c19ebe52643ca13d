/*
 * Hands a collection of storage entries to the storage facade's save method by reflection, and
 * first logs a trace line when debug logging is enabled.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VsStorageSaveCommand extends BaseCommand {

    private static final Log logger = LogFactory.getLog(VsStorageSaveCommand.class);

    private Object[] params;
    private Class[] paramTypes;

    public VsStorageSaveCommand(Collection visaStorageCollection) throws Exception {
        this.params = new Object[]{visaStorageCollection};
        this.paramTypes = new Class[]{Collection.class};
    }

    public Object executeCommand() throws Exception {

        // The debug check runs before the facade class is loaded, so the message appears even when
        // loading or lookup fails later.
        if (logger.isDebugEnabled()) {
            logger.debug("executeCommand() - 测试程序流程~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        }
        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageFacade");

        Object object = aClass.newInstance();

        // Collection.class means only a save declared with a Collection parameter is found.
        Method method = aClass.getMethod("save", paramTypes);

        return method.invoke(object, params);
    }
}

/*
 * Defers a search to BLVsUnUsedMarkFacade. A constructor records a condition string, optionally
 * with a page number and page size. executeCommand loads the facade by class name, creates a fresh
 * instance and reflectively invokes the findByConditions overload matching the stored types. Debug
 * logging before and after the lookup marks how far execution got.
 */
package com.sylarix.visaquery.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VsUnUsedMarkFindByConditionsCommand extends BaseCommand
{
    private static final Log logger = LogFactory
            .getLog(VsUnUsedMarkFindByConditionsCommand.class);

    private Class[] paramTypes;

    private Object[] params;

    public VsUnUsedMarkFindByConditionsCommand(String strConditions)
        throws Exception
    {
        
        params = new Object[] { strConditions };
        paramTypes = new Class[] { String.class };
    }

    public VsUnUsedMarkFindByConditionsCommand(String strConditions,
            int curPage, int pageSize) throws Exception
    {
        
        params = new Object[] { strConditions, new Integer(curPage),
                new Integer(pageSize) };
        // Primitive int.class entries select the int overload; invoke unboxes the Integer
        // arguments.
        paramTypes = new Class[] { String.class, int.class, int.class };
    }

    public Object executeCommand() throws Exception
    {
        // Both messages carry the same fixed text, so they only show that class loading and method
        // lookup were reached; the facade call after them is not logged.
        if (logger.isDebugEnabled())
        {
            logger.debug("executeCommand() - "
                    + "测试程序流程++++++++++++++++++++++++++++");
        }
        Class localClass = Class
                .forName("com.sylarix.visaquery.bl.facade.BLVsUnUsedMarkFacade");
        Object localObject = localClass.newInstance();
        Method localMethod = localClass.getMethod("findByConditions",
                paramTypes);
        if (logger.isDebugEnabled())
        {
            logger.debug("executeCommand() - "
                    + "测试程序流程++++++++++++++++++++++++++++");
        }
        return localMethod.invoke(localObject, params);

    }
}

/*
 * Defers a search to BLVsExhaustFacade. A constructor records the condition string, with or
 * without paging values. executeCommand loads the facade by name, builds a fresh instance each
 * time and reflectively calls the findByConditions overload whose signature matches the stored
 * parameter types, returning its result.
 */
package com.sylarix.visaquery.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsExhaustFindByConditionsCommand extends BaseCommand
{
    private Class[] paramTypes;

    private Object[] params;

    public VsExhaustFindByConditionsCommand(String strConditions)
        throws Exception
    {
        
        params = new Object[] { strConditions };
        paramTypes = new Class[] { String.class };
    }

    public VsExhaustFindByConditionsCommand(String strConditions, int curPage,
            int pageSize) throws Exception
    {
        
        params = new Object[] { strConditions, new Integer(curPage),
                new Integer(pageSize) };
        // The primitive int.class entries pick the int overload; the boxed Integers are unboxed
        // when invoke runs.
        paramTypes = new Class[] { String.class, int.class, int.class };
    }

    public Object executeCommand() throws Exception
    {
        Class localClass = Class
                .forName("com.sylarix.visaquery.bl.facade.BLVsExhaustFacade");
        Object localObject = localClass.newInstance();
        Method localMethod = localClass.getMethod("findByConditions",
                paramTypes);
        return localMethod.invoke(localObject, params);

    }
}

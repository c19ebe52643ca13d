/*
 * Queries storage records by a condition string, with or without paging, by reflectively calling
 * the storage facade's findByConditions; the chosen constructor builds the argument and type
 * arrays, which must stay the same length.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class VsStorageFindByConditionsCommand extends BaseCommand{
    
    private Object[] params;
    private Class[] paramTypes;
    
    public VsStorageFindByConditionsCommand(String cond) throws Exception {
        this.params = new Object[] { cond };
        this.paramTypes = new Class[] { String.class };
    }
    
    public VsStorageFindByConditionsCommand(String cond,int pageNo, int rowsPerPage) throws Exception {
        
        // Paging values are boxed for invoke; their int.class types below select the primitive-int
        // overload.
        this.params = new Object[] { cond ,new Integer(pageNo),new Integer(rowsPerPage) };
        this.paramTypes = new Class[] { String.class ,int.class, int.class };
    }
    
    public Object executeCommand() throws Exception {
        
        Class aClass = Class.forName("com.sylarix.visa.bl.facade.BLVsStorageFacade");
        Object object = aClass.newInstance();
        Method method = aClass.getMethod("findByConditions",paramTypes);
        return method.invoke(object,params);
        
    }



}

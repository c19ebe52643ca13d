/*
 * Queries unused marks by a conditions string through the facade's findByConditions method. The
 * constructor chosen decides which overload is called: conditions alone, or conditions with a page
 * number and page size. executeCommand resolves the facade class, creates an instance, looks up
 * the overload and invokes it.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VsUnUsedMarkFindByConditionsCommand extends BaseCommand {

  private static final Log logger =
    LogFactory.getLog(VsUnUsedMarkFindByConditionsCommand.class);

  private Class[] paramTypes;
  private Object[] params;

  public VsUnUsedMarkFindByConditionsCommand(
      String conditions ) throws Exception {
    this.params = new Object[]{conditions};
    this.paramTypes = new Class[]{String.class};
  }

  public VsUnUsedMarkFindByConditionsCommand(
      String conditions,int pageNo,int rowsPerPage ) throws Exception {
    // The ints are boxed to sit in the Object array, while int.class picks the primitive overload;
    // invoke unboxes them, so (cond, 2, 20) calls findByConditions(cond, 2, 20).
    this.params = new Object[]{conditions,new Integer(pageNo),new Integer(rowsPerPage)};
    this.paramTypes = new Class[]{String.class,int.class,int.class};
  }

  public Object executeCommand() throws Exception {
    // The same debug marker is logged before class loading and again before invoke, and only when
    // debug logging is enabled.
    if(logger.isDebugEnabled()){
        logger.debug("executeCommand() - 测试程序流程++++++++++++++++++++++++++++");
     }
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsUnUsedMarkFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("findByConditions",paramTypes);
    if(logger.isDebugEnabled()){
        logger.debug("executeCommand() - 测试程序流程++++++++++++++++++++++++++++");
     }
    // Any exception thrown by the facade comes back wrapped in InvocationTargetException and
    // propagates out of executeCommand.
    return method.invoke(object, params);
  }
}

/*
 * Carries a collection and an operate-type string and, when executed, calls checkDetail on the
 * unused-mark facade with both, in that order, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;
import java.util.Collection;

public class VsUnUsedMarkCheckDetailCommand extends BaseCommand {

  private Class[] paramTypes;
  private Object[] params;

  public VsUnUsedMarkCheckDetailCommand(
      Collection MarkInputDtoList,String OperateType ) throws Exception {
    this.params = new Object[]{MarkInputDtoList,OperateType};
    // Collection.class is the declared type, so the facade method must take Collection itself; a
    // parameter declared as List would not match.
    this.paramTypes = new Class[]{Collection.class,String.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName("com.sylarix.visa.bl.facade.BLVsUnUsedMarkFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("checkDetail",paramTypes);
    return method.invoke(object, params);
  }
}

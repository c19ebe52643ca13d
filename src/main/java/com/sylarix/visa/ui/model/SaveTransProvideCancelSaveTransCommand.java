/*
 * Holds a single VsProvideDto and, when executed, reflectively calls provideCancelSaveTrans on a
 * new BLSaveTransFacade instance, returning its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsProvideDto;

import java.lang.reflect.Method;

public class SaveTransProvideCancelSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransProvideCancelSaveTransCommand(VsProvideDto vsprovideDto) throws
      Exception {
    params = new Object[] {vsprovideDto};
    paramTypes = new Class[] {VsProvideDto.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    // The lookup matches the declared type exactly, so the facade must expose
    // provideCancelSaveTrans taking a VsProvideDto, not a supertype of it.
    Method method = loaderClass.getMethod("provideCancelSaveTrans", paramTypes);
    return method.invoke(object, params);
  }
}

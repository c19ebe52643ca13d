/*
 * Holds one VsAccountDto and, when executed, reflectively calls insert on a newly created
 * BLVsAccountFacade, returning that method's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsAccountDto;

import java.lang.reflect.Method;

public class VsAccountInsertCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public VsAccountInsertCommand(VsAccountDto vsAccountDto) throws Exception {
    params = new Object[] {vsAccountDto};
    paramTypes = new Class[] {VsAccountDto.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLVsAccountFacade");
    Object object = loaderClass.newInstance();
    // The lookup needs a public insert whose single declared parameter is exactly VsAccountDto.
    Method method = loaderClass.getMethod("insert", paramTypes);
    return method.invoke(object, params);
  }
}

/*
 * Sends one company configuration record to insert on a new BLComConfigFacade through reflection
 * and returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.custom.ComConfigDto;

import java.lang.reflect.Method;

public class ComConfigInsertCommand extends BaseCommand {
  private Class[] paramTypes;
  private Object[] params;

  public ComConfigInsertCommand(ComConfigDto comConfigDto) throws Exception {
    params = new Object[] {comConfigDto};
    paramTypes = new Class[] {ComConfigDto.class};

  }

  /**
   * The lookup is by the exact parameter type ComConfigDto. A new facade instance is created on
   * every call.
   */
  public Object executeCommand() throws Exception {
    Class businessDelegate = Class.forName("com.sylarix.visa.bl.facade.BLComConfigFacade");
    Object newInstance = businessDelegate.newInstance();
    Method method = businessDelegate.getMethod("insert", paramTypes);
    return method.invoke(newInstance, params);

  }
}

/*
 * Calls provideConfirmSaveTrans on BLSaveTransFacade through reflection, with one of two argument
 * shapes fixed by the constructor used. executeCommand instantiates the facade and looks up the
 * method by the stored parameter types.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsProvideDto;

import java.lang.reflect.Method;
import java.util.List;

public class SaveTransProvideConfirmSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransProvideConfirmSaveTransCommand(VsProvideDto vsprovideDto, String strVisaKind) throws
      Exception {
    params = new Object[] {vsprovideDto, strVisaKind};
    paramTypes = new Class[] {VsProvideDto.class, String.class};
  }

  /**
   * Selects the overload provideConfirmSaveTrans(List, String, String). The lookup needs List
   * declared exactly, so a facade method taking Collection would not match.
   */
  public SaveTransProvideConfirmSaveTransCommand(List list, String strVisaKind, String strAction) throws Exception {
    params = new Object[] {list, strVisaKind, strAction};
    paramTypes = new Class[] {List.class, String.class, String.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("provideConfirmSaveTrans", paramTypes);
    return method.invoke(object, params);
  }
}

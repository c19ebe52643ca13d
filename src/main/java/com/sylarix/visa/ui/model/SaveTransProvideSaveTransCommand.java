/*
 * Invokes provideSaveTrans on BLSaveTransFacade through reflection, with three constructors
 * offering different argument lists. Whichever constructor runs decides the parameter-type array,
 * and executeCommand uses it to look up the matching overload on a new facade instance.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsAccountDto;
import com.sylarix.visa.dto.domain.VsLimitDto;

import java.lang.reflect.Method;
import java.util.Collection;

public class SaveTransProvideSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransProvideSaveTransCommand(Collection vsprovideDtoList,
                                          VsLimitDto vslimitDto) throws
      Exception {
    params = new Object[] {vsprovideDtoList, vslimitDto};
    paramTypes = new Class[] {Collection.class, VsLimitDto.class};
  }
  
  /**
   * With only the collection, the lookup targets provideSaveTrans(Collection); passing a limit or
   * account DTO instead targets the two-argument overloads.
   */
  public SaveTransProvideSaveTransCommand(Collection vsprovideDtoList) throws
  	Exception {
	params = new Object[] {vsprovideDtoList};
	paramTypes = new Class[] {Collection.class};
  }
  
  public SaveTransProvideSaveTransCommand(Collection vsprovideDtoList,
          VsAccountDto vsAccountDto) throws Exception{
	  params = new Object[] {vsprovideDtoList,vsAccountDto};
	  paramTypes = new Class[] {Collection.class, VsAccountDto.class};
  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    // If a constructor picks an overload the facade lacks, this fails with NoSuchMethodException.
    Method method = loaderClass.getMethod("provideSaveTrans", paramTypes);
    return method.invoke(object, params);
  }

}

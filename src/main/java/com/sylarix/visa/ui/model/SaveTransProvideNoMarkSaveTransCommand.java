package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsAccountDto;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.dto.domain.VsNoMarkDto;

import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Sends a collection plus either limit and no-mark data or account data to provideNoMarkSaveTrans
 * on BLSaveTransFacade by reflection. Each constructor fixes both the arguments and the parameter
 * types, which pick the facade overload that executeCommand looks up and invokes on a new
 * instance.
 */
public class SaveTransProvideNoMarkSaveTransCommand extends BaseCommand {

  private Object[] params;

  private Class[] paramTypes;

  public SaveTransProvideNoMarkSaveTransCommand(Collection vsprovideDtoList, VsLimitDto vslimitDto,
		  VsNoMarkDto vsnomarkDto) throws Exception {
    params = new Object[] {vsprovideDtoList, vslimitDto, vsnomarkDto};
    paramTypes = new Class[] {Collection.class, VsLimitDto.class, VsNoMarkDto.class};
  }
  
  /**
   * Selects provideNoMarkSaveTrans(Collection, VsAccountDto); the other constructor selects the
   * (Collection, VsLimitDto, VsNoMarkDto) form.
   */
  public SaveTransProvideNoMarkSaveTransCommand(Collection vsprovideDtoList, VsAccountDto vsAccountDto) throws Exception {
	    params = new Object[] {vsprovideDtoList,vsAccountDto};
	    paramTypes = new Class[] {Collection.class, VsAccountDto.class};
	  }

  public Object executeCommand() throws Exception {
    Class loaderClass = Class.forName(
        "com.sylarix.visa.bl.facade.BLSaveTransFacade");
    Object object = loaderClass.newInstance();
    Method method = loaderClass.getMethod("provideNoMarkSaveTrans", paramTypes);
    return method.invoke(object, params);
  }

}

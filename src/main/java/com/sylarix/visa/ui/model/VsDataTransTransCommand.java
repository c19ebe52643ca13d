/*
 * Wraps a call to trans on the facade class named in executeCommand, holding its one argument
 * until the command runs. The constructor used decides which trans overload is looked up: List or
 * VsMarkHisDto.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsMarkHisDto;

import java.lang.reflect.Method;
import java.util.List;

public class VsDataTransTransCommand extends BaseCommand {
    /**
     * Arguments for invoke, in the same order as paramTypes.
     */
    private Object[] params;
    /**
     * Exact parameter types for getMethod; the constructor sets them, not the runtime class of the
     * argument.
     */
    private Class[] paramTypes;

    public VsDataTransTransCommand(List vsMarkHisDtoList) throws Exception {
        params = new Object[]{vsMarkHisDtoList};
        paramTypes = new Class[]{
            java.util.List.class
        };
    }


		public VsDataTransTransCommand(VsMarkHisDto vsMarkHisDto)  throws Exception {
   			params = new Object[]{	vsMarkHisDto };
   			paramTypes = new Class[]{VsMarkHisDto.class};
		}

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDataTransFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("trans", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

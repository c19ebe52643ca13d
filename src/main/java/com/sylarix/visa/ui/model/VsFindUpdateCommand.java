/*
 * Carries a VsFindDto to update on the find facade, which is resolved and invoked by reflection
 * when executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsFindDto;

import java.lang.reflect.Method;

public class VsFindUpdateCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsFindUpdateCommand(VsFindDto p1_vsFindDto) throws Exception {
        params = new Object[]{
            p1_vsFindDto
        };
        paramTypes = new Class[]{
            com.sylarix.visa.dto.domain.VsFindDto.class
        };
    }

		public Object executeCommand() throws Exception {
			// A new facade instance is created for every execution of this command.
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsFindFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("update", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

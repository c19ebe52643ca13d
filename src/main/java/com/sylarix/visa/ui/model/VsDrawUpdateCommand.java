/*
 * Sends one VsDrawDto to update on the draw facade, which is found by name and invoked on a newly
 * created facade each time executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsDrawDto;

import java.lang.reflect.Method;

public class VsDrawUpdateCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDrawUpdateCommand(VsDrawDto p1_vsDrawDto) throws Exception {
        params = new Object[]{
            p1_vsDrawDto
        };
        paramTypes = new Class[]{
            com.sylarix.visa.dto.domain.VsDrawDto.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDrawFacade");
  		Object obj = clz.newInstance();

  		// Returns whatever update returns; if the method is void, Method.invoke yields null.
  		Method mtd = clz.getMethod("update", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

/*
 * Carries a VsDrawDto to the draw facade's insert method, which is resolved by name and invoked on
 * a new facade instance each time executeCommand runs.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsDrawDto;

import java.lang.reflect.Method;

public class VsDrawInsertCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDrawInsertCommand(VsDrawDto p1_vsDrawDto) throws Exception {
        params = new Object[]{
            p1_vsDrawDto
        };
        paramTypes = new Class[]{
            com.sylarix.visa.dto.domain.VsDrawDto.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDrawFacade");
  		// Class.newInstance needs an accessible no-argument constructor on the facade.
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("insert", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

/*
 * Holds a VsExhaustDto and, when run, invokes insert by reflection on a new exhaust facade
 * instance, returning that method's result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsExhaustDto;

import java.lang.reflect.Method;

public class VsExhaustInsertCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsExhaustInsertCommand(VsExhaustDto p1_vsExhaustDto) throws Exception {
        params = new Object[]{
            p1_vsExhaustDto
        };
        paramTypes = new Class[]{
            com.sylarix.visa.dto.domain.VsExhaustDto.class
        };
    }

		public Object executeCommand() throws Exception {
			// The facade class is looked up by name on every execution, not once.
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsExhaustFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("insert", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

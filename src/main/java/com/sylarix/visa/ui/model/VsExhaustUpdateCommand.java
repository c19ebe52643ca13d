/*
 * Holds a VsExhaustDto and, when run, calls update by reflection on a new exhaust facade instance.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsExhaustDto;

import java.lang.reflect.Method;

public class VsExhaustUpdateCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsExhaustUpdateCommand(VsExhaustDto p1_vsExhaustDto) throws Exception {
        params = new Object[]{
            p1_vsExhaustDto
        };
        paramTypes = new Class[]{
            com.sylarix.visa.dto.domain.VsExhaustDto.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsExhaustFacade");
  		Object obj = clz.newInstance();

  		// NoSuchMethodException results if the facade lacks a public update that takes exactly a
  		// VsExhaustDto.
  		Method mtd = clz.getMethod("update", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

/*
 * Sends a VsLevelDto to checkOverlap on the level facade, invoked by reflection on a new facade
 * instance, and returns that method's result as an Object.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsLevelDto;

import java.lang.reflect.Method;

public class VsLevelCheckOverlapCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsLevelCheckOverlapCommand(VsLevelDto p1_vsLevelDto) throws Exception {
        params = new Object[]{
            p1_vsLevelDto
        };
        paramTypes = new Class[]{
            com.sylarix.visa.dto.domain.VsLevelDto.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsLevelFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("checkOverlap", paramTypes);
  		// If checkOverlap returns a primitive, invoke boxes it, so callers must cast the returned
  		// Object.
  		return mtd.invoke(obj , params);

		}
}

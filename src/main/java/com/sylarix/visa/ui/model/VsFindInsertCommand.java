/*
 * Carries a VsFindDto to insert on the find facade, which executeCommand creates by name and calls
 * by reflection.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsFindDto;

import java.lang.reflect.Method;

public class VsFindInsertCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsFindInsertCommand(VsFindDto p1_vsFindDto) throws Exception {
        params = new Object[]{
            p1_vsFindDto
        };
        paramTypes = new Class[]{
            com.sylarix.visa.dto.domain.VsFindDto.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsFindFacade");
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("insert", paramTypes);
  		// Any exception thrown by insert surfaces wrapped in InvocationTargetException.
  		return mtd.invoke(obj , params);

		}
}

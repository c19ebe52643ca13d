/*
 * Holds one VsDossierDto and, when executed, calls update by reflection on a new dossier facade
 * instance and returns its result.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsDossierDto;

import java.lang.reflect.Method;

public class VsDossierUpdateCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDossierUpdateCommand(VsDossierDto p1_vsDossierDto) throws Exception {
        params = new Object[]{
            p1_vsDossierDto
        };
        paramTypes = new Class[]{
            com.sylarix.visa.dto.domain.VsDossierDto.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDossierFacade");
  		// A new facade object is created on each execution, so no facade instance is shared
  		// between runs.
  		Object obj = clz.newInstance();

  		Method mtd = clz.getMethod("update", paramTypes);
  		// Exceptions thrown inside update reach the caller wrapped in InvocationTargetException.
  		return mtd.invoke(obj , params);

		}
}

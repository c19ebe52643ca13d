/*
 * Holds one VsDossierDto and, when executed, calls insert by reflection on a newly created dossier
 * facade instance, returning whatever that method returns.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.sysframework.web.model.BaseCommand;
import com.sylarix.visa.dto.domain.VsDossierDto;

import java.lang.reflect.Method;

public class VsDossierInsertCommand extends BaseCommand {
    private Object[] params;
    private Class[] paramTypes;

    public VsDossierInsertCommand(VsDossierDto p1_vsDossierDto) throws Exception {
        params = new Object[]{
            p1_vsDossierDto
        };
        paramTypes = new Class[]{
            com.sylarix.visa.dto.domain.VsDossierDto.class
        };
    }

		public Object executeCommand() throws Exception {
			Class clz = Class.forName("com.sylarix.visa.bl.facade.BLVsDossierFacade");
  		Object obj = clz.newInstance();

  		// getMethod throws NoSuchMethodException if the facade has no public insert that takes
  		// exactly a VsDossierDto.
  		Method mtd = clz.getMethod("insert", paramTypes);
  		return mtd.invoke(obj , params);

		}
}

/*
 * Passes one PrpDcodeDto to the platform BLPrpDcodeFacade.update, creating a new facade for each
 * execution. The DTO reference stored at construction is handed over as is, and executeCommand
 * then returns null.
 */
package com.sylarix.visa.ui.model;

import com.sylarix.platform.dto.domain.PrpDcodeDto;
import com.sylarix.sysframework.web.model.BaseCommand;

public class PrpDcodeUpdateCommand extends BaseCommand {

	private PrpDcodeDto prpDcodeDtoPrpDcodeDto;

	public PrpDcodeUpdateCommand(PrpDcodeDto prpDcodeDto) throws Exception {
		this.prpDcodeDtoPrpDcodeDto = prpDcodeDto;		
	}	

	private Object executeCommandPrpDcodeDtoImpl() throws Exception {
		final com.sylarix.platform.bl.facade.BLPrpDcodeFacade facade = new com.sylarix.platform.bl.facade.BLPrpDcodeFacade();
		 facade.update(this.prpDcodeDtoPrpDcodeDto);
		 return null;
	}

	public Object executeCommand() throws Exception {
		Object v = null;
			v = this.executeCommandPrpDcodeDtoImpl();
		return v;
	}
}

/*
 * Adds convertDto to the error-message-log base actions; its empty body leaves the DTO and the
 * database untouched for every mode, so all persistence comes from inherited methods.
 */
package com.sylarix.zbxvat.bl.action.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.dto.domain.VatErrorMessageLogDto;

public class BLVatErrorMessageLogAction extends BLVatErrorMessageLogActionBase {

	private static Logger logger = Logger.getLogger(BLVatErrorMessageLogAction.class);

	public void convertDto(DBManager dbManager, VatErrorMessageLogDto vatErrorMessageLogDto, String mode) throws Exception {}
	
	
}

/*
 * Extends the upload-log base actions with a convertDto whose body is empty, so a call changes
 * neither the DTO nor the database in any mode.
 */
package com.sylarix.zbxvat.bl.action.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.dto.domain.VatUploadLogDto;

public class BLVatUploadLogAction extends BLVatUploadLogActionBase {

	private static Logger logger = Logger.getLogger(BLVatUploadLogAction.class);

	public void convertDto(DBManager dbManager, VatUploadLogDto vatUploadLogDto, String mode) throws Exception {}
	
	
}

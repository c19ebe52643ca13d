/*
 * Extends the upload-registration-info base actions with a convertDto that has an empty body, so
 * it alters nothing for any mode value.
 */
package com.sylarix.zbxvat.bl.action.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.dto.domain.VatUploadRegistInfoDto;

public class BLVatUploadRegistInfoAction extends BLVatUploadRegistInfoActionBase {

	private static Logger logger = Logger.getLogger(BLVatUploadRegistInfoAction.class);

	public void convertDto(DBManager dbManager, VatUploadRegistInfoDto vatUploadRegistInfoDto, String mode) throws Exception {}
	
	
}

/*
 * Extends the upload-XML-info base actions with convertDto, whose empty body performs no work on
 * the DTO or the database for any mode.
 */
package com.sylarix.zbxvat.bl.action.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.dto.domain.VatUploadXmlInfoDto;

public class BLVatUploadXmlInfoAction extends BLVatUploadXmlInfoActionBase {

	private static Logger logger = Logger.getLogger(BLVatUploadXmlInfoAction.class);

	public void convertDto(DBManager dbManager, VatUploadXmlInfoDto vatUploadXmlInfoDto, String mode) throws Exception {}
	
	
}

package com.sylarix.payment.interf.bl.action.domain;

import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * BLAccSubVoucherAction business logic control layer for Interf
 * 
 */
public class BLAccSubVoucherAction extends BLAccSubVoucherActionBase {
	/**
	 * Only the no-op convertDto is added here; all data access comes unchanged from
	 * BLAccSubVoucherActionBase.
	 */
	private static Log logger = LogFactory
			.getLog(BLAccSubVoucherAction.class);
 
	/**
	 * Does nothing.
	 * 
	 * @param dbManager
	 * @param dto
	 * @param dealFlag
	 * @throws Exception
	 */
	public void convertDto(DBManager dbManager, AccSubVoucherDto dto,
			String dealFlag) throws Exception {
	}
}

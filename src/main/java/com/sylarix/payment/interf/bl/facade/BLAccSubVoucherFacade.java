/*
 * Inserts one sub voucher DTO by delegating to a new BLAccSubVoucherAction. That action inherits
 * insert from BLAccSubVoucherActionBase, which writes through DBAccSubVoucher on the caller's
 * DBManager.
 */
package com.sylarix.payment.interf.bl.facade;

import com.sylarix.payment.interf.bl.action.domain.BLAccSubVoucherAction;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * BLAccSubVoucherFacade business logic control layer for Interf
 * 
 */
public class BLAccSubVoucherFacade extends BLAccSubVoucherFacadeBase {
	private static Log logger = LogFactory
			.getLog(BLAccSubVoucherFacade.class);

	// Insert the record to DB
	public void insert(DBManager dbManager, AccSubVoucherDto dto)
			throws Exception {
		BLAccSubVoucherAction blAccSubVoucherAction = new BLAccSubVoucherAction();
		blAccSubVoucherAction.insert(dbManager, dto);
	}
}

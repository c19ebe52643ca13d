package com.sylarix.payment.interf.bl.action.domain;

import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * BLAccMainVoucherAction business logic control layer for Interf
 * 
 */
public class BLAccMainVoucherAction extends BLAccMainVoucherActionBase {
	/**
	 * Only the no-op convertDto is added here; insert, delete, update and the finders come
	 * unchanged from BLAccMainVoucherActionBase.
	 */
	private static Log logger = LogFactory
			.getLog(BLAccMainVoucherAction.class);

	/**
	 * Does nothing.
	 * 
	 * @param dbManager
	 * @param dto
	 * @param dealFlag
	 * @throws Exception
	 */
	public void convertDto(DBManager dbManager, AccMainVoucherDto dto,
			String dealFlag) throws Exception {
	}
}

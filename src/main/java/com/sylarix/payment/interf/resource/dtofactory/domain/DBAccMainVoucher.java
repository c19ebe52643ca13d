/*
 * Gives DBAccMainVoucherBase a concrete subclass whose only work is passing the caller's DBManager
 * to the base constructor.
 */
package com.sylarix.payment.interf.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBAccMainVoucher extends DBAccMainVoucherBase {
	private static Log logger = LogFactory.getLog(DBAccMainVoucher.class);
	
	public DBAccMainVoucher(DBManager dbManager) {
		super(dbManager);
	}
	
}

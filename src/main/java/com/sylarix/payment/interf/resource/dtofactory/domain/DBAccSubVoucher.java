/*
 * Concrete subclass of DBAccSubVoucherBase that adds no behaviour and only passes the caller's
 * DBManager to the base constructor.
 */
package com.sylarix.payment.interf.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBAccSubVoucher extends DBAccSubVoucherBase {
	private static Log logger = LogFactory.getLog(DBAccSubVoucher.class);
	
	public DBAccSubVoucher(DBManager dbManager) {
		super(dbManager);
	}
	
}

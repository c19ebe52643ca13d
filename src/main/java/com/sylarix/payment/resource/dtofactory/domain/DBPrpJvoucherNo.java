/*
 * Subclass that passes its DBManager to DBPrpJvoucherNoBase and adds no methods of its own.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJvoucherNo extends DBPrpJvoucherNoBase {
	private static Log logger = LogFactory.getLog(DBPrpJvoucherNo.class);

	public DBPrpJvoucherNo(DBManager dbManager) {
		super(dbManager);
	}
}

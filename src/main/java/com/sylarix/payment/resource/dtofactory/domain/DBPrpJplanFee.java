/*
 * Subclass of DBPrpJplanFeeBase that adds no behaviour; its constructor only hands the DBManager
 * to the base class.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJplanFee extends DBPrpJplanFeeBase {
    private static   Log  logger  =  LogFactory.getLog(DBPrpJplanFee.class);

	public DBPrpJplanFee(DBManager manager) {
		super(manager);
	}

}

/*
 * Subclass of DBPrpJpayRefRecHisBase that adds no behaviour; its constructor only hands the
 * DBManager to the base class.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJpayRefRecHis extends DBPrpJpayRefRecHisBase {
    private static   Log  logger  =  LogFactory.getLog(DBPrpJpayRefRecHis.class);

	public DBPrpJpayRefRecHis(DBManager manager) {
		super(manager);
	}

}

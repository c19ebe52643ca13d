/*
 * Subclass of DBPrpJpayRefRecBase that adds no behaviour; its constructor hands the DBManager to
 * the base class.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJpayRefRec extends DBPrpJpayRefRecBase {
    private static   Log  logger  =  LogFactory.getLog(DBPrpJpayRefRec.class);

	public DBPrpJpayRefRec(DBManager manager) {
		super(manager);
	}

}

/*
 * Subclass of DBPrpJplanFeeHisBase that adds no behaviour; its constructor only hands the
 * DBManager to the base class.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJplanFeeHis extends DBPrpJplanFeeHisBase {
    private static   Log  logger  =  LogFactory.getLog(DBPrpJplanFeeHis.class);

	public DBPrpJplanFeeHis(DBManager manager) {
		super(manager);
	}

}

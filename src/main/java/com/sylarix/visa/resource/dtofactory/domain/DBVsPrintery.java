/*
 * Concrete VsPrintery table accessor that adds no behaviour of its own and hands its DBManager to
 * DBVsPrinteryBase.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsPrintery extends DBVsPrinteryBase {
	
	private static Log logger = LogFactory.getLog(DBVsPrintery.class);

	public DBVsPrintery(DBManager dbManager) {
		super(dbManager);
	}
}

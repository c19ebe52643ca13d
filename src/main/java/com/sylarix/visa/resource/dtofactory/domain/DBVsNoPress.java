/*
 * Adds only a constructor that passes the DBManager to DBVsNoPressBase, so it behaves exactly like
 * that class.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsNoPress extends DBVsNoPressBase {

    private static Log logger = LogFactory.getLog(DBVsNoPress.class);

	public DBVsNoPress(DBManager dbManager) {
    super(dbManager);
	}

}

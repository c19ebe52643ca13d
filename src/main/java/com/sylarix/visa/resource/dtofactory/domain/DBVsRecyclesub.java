/*
 * Concrete subclass of DBVsRecyclesubBase that passes the DBManager to its constructor and defines
 * no operations of its own.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsRecyclesub extends DBVsRecyclesubBase {
	
	private static Log logger = LogFactory.getLog(DBVsRecyclesub.class);

	public DBVsRecyclesub(DBManager dbManager) {
		super(dbManager);
	}
}

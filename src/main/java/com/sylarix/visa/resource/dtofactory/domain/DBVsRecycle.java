/*
 * Concrete subclass of DBVsRecycleBase that only forwards the DBManager to its constructor and
 * adds no other behaviour.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsRecycle extends DBVsRecycleBase {
	
	private static Log logger = LogFactory.getLog(DBVsRecycle.class);

	public DBVsRecycle(DBManager dbManager) {
		super(dbManager);
	}
}

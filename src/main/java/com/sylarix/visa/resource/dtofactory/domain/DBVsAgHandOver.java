/*
 * Subclass that only passes its DBManager to DBVsAgHandOverBase and keeps its own logger; it adds
 * no methods.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsAgHandOver extends DBVsAgHandOverBase{
	private static Log logger = LogFactory.getLog(DBVsAgHandOver.class);
	public DBVsAgHandOver(DBManager dbManager) {
		super(dbManager);
	}
}

/*
 * Concrete VsProvide accessor that inherits everything from DBVsProvideBase and only passes it the
 * DBManager.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsProvide extends DBVsProvideBase {

	private static Log logger = LogFactory.getLog(DBVsProvide.class);

	public DBVsProvide(DBManager dbManager) {
		super(dbManager);
	}

}

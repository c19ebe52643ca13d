/*
 * Concrete VsProvideSub accessor with no logic of its own; every table operation is inherited from
 * DBVsProvideSubBase, which receives the DBManager.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsProvideSub extends DBVsProvideSubBase {

	private static Log logger = LogFactory.getLog(DBVsProvideSub.class);

	public DBVsProvideSub(DBManager dbManager) {
		super(dbManager);
	}
}

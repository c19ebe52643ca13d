/*
 * Subclasses DBVsAccountBase, passing the given DBManager to its constructor and adding only a
 * logger of its own; all behavior is inherited.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: VsAccount database access operation</p>
 */
public class DBVsAccount extends DBVsAccountBase {

    private static Log logger = LogFactory.getLog(DBVsAccount.class);

    /**
     * <p>Arguments: DBManager - com.sylarix.sysframework.reference.DBManager</p>
     */
	public DBVsAccount(DBManager dbManager) {
		super(dbManager);
	}

}

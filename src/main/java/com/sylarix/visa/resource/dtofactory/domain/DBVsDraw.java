package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Database access class for VsDrawDto.
 */
public class DBVsDraw extends DBVsDrawBase {
	/**
	 * Commons Logging instance.
	 */
	private static Log logger = LogFactory.getLog(DBVsDraw.class);

	/**
	 * Constructor.
	 * 
	 * @param dbManager
	 *            the database manager used for all statements
	 */
	public DBVsDraw(DBManager dbManager) {
		super(dbManager);
	}
}

/*
 * Adds no behaviour of its own: it hands the given DBManager to the DBVsLimitBase constructor.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsLimit extends DBVsLimitBase{

	private static Log logger = LogFactory.getLog(DBVsLimit.class);


	public DBVsLimit(DBManager dbManager)
	{
		super(dbManager);
	}
	
}

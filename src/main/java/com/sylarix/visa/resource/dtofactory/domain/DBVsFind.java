/*
 * Subclass of DBVsFindBase that only passes the supplied DBManager to the parent constructor and
 * adds no methods of its own.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>ClassName: DBVsFind </p>
 * <p>Description: 数据库层操作类文件 </p>
 */

public class DBVsFind extends DBVsFindBase {
	private static Log logger = LogFactory.getLog(DBVsFind.class);
	public DBVsFind(DBManager dbManager) {
		super(dbManager);
	}
}

/*
 * Subclass of DBVsStorageSubBase that adds only a constructor passing the DBManager up and a
 * logger for its own class.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p/>
 * 类名称： DBVsStorageSub.java
 * <p/>
 * 类描述： 签证-库存副表
 */
public class DBVsStorageSub extends DBVsStorageSubBase {
	public DBVsStorageSub(DBManager dbManager) {
		super( dbManager);
	}

	private static Log logger = LogFactory.getLog(DBVsStorageSub.class);
	
}

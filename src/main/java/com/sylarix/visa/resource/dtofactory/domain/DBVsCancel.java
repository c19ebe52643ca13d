/*
 * Gives DBVsCancelBase a concrete class, passing the DBManager to its constructor and adding no
 * behavior.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsCancel extends DBVsCancelBase {

	private static Log logger = LogFactory.getLog(DBVsCancel.class);

	public DBVsCancel  (DBManager dbManager){
	  super(dbManager);
	}


}

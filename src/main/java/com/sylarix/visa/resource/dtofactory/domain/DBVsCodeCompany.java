/*
 * Subclass of DBVsCodeCompanyBase that adds no behaviour and only forwards the DBManager to the
 * superclass constructor.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsCodeCompany extends DBVsCodeCompanyBase{

  private static Log logger = LogFactory.getLog(DBVsCodeCompany.class);

  public DBVsCodeCompany(DBManager dbManager) {
	super(dbManager);
  }
}

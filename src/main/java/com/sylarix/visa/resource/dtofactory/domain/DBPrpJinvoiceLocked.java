/*
 * Subclasses DBPrpJinvoiceLockedBase with a constructor that hands the DBManager up. It adds no
 * queries of its own, only a static logger.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJinvoiceLocked extends DBPrpJinvoiceLockedBase {
  //指定Log，用于记录Log信息
  private static Log logger = LogFactory.getLog(DBPrpJinvoiceLocked.class);
  public DBPrpJinvoiceLocked(DBManager dbManager) {
    super(dbManager);
  }
}

/*
 * Subclasses DBPrpDcodeRiskBase with a constructor that hands the DBManager up. It adds no queries
 * of its own, only a static logger.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpDcodeRisk extends DBPrpDcodeRiskBase {
  //指定Log，用于记录Log信息
  private static Log logger = LogFactory.getLog(DBPrpDcodeRisk.class);
  public DBPrpDcodeRisk(DBManager dbManager) {
    super(dbManager);
  }
}

/*
 * Thin subclass that only hands the caller's DBManager to the bill-config base class and adds no
 * behaviour of its own.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBPrpJBillConfig extends DBPrpJBillConfigBase {
  private static Logger logger = Logger.getLogger(DBPrpJBillConfig.class);
  
  public DBPrpJBillConfig(DBManager dbManager) {
    super(dbManager);
  }
}

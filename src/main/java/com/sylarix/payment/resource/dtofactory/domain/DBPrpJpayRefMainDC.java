/*
 * Subclass of DBPrpJpayRefMainDCBase that adds no methods and only passes its DBManager on to the
 * parent constructor.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBPrpJpayRefMainDC extends DBPrpJpayRefMainDCBase {

  private static Logger logger = Logger.getLogger(DBPrpJpayRefMainDC.class);

  public DBPrpJpayRefMainDC(DBManager dbManager) {
    super(dbManager);
  }

}

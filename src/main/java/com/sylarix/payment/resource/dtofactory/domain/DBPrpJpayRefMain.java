/*
 * Subclass of DBPrpJpayRefMainBase that adds no methods and only passes its DBManager on to the
 * parent constructor.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpJpayRefMain extends DBPrpJpayRefMainBase {

  private static Log logger = LogFactory.getLog(DBPrpJpayRefMain.class);

  public DBPrpJpayRefMain(DBManager dbManager) {
    super(dbManager);
  }

}

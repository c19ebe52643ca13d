/*
 * Subclass of DBVsExhaustBase that only passes its DBManager to the parent constructor and keeps
 * its own logger.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsExhaust extends DBVsExhaustBase {

  private static Log logger = LogFactory.getLog(DBVsExhaust.class);

  public DBVsExhaust(DBManager dbManager) {
    super(dbManager);
  }

}

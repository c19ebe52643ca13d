/*
 * Thin subclass that passes its DBManager to the base class constructor and declares its own
 * class-scoped logger.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsMarkHis extends DBVsMarkHisBase {
    public DBVsMarkHis(DBManager dbManager) {
        super(dbManager);
    }

    private static Log logger = LogFactory.getLog(DBVsMarkHis.class);

}

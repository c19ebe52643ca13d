/*
 * Subclass of DBVatErrorMessageLogBase whose constructor only forwards the DBManager; it also
 * declares a static class logger.
 */
package com.sylarix.zbxvat.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBVatErrorMessageLog extends DBVatErrorMessageLogBase {
    private static Logger logger = Logger.getLogger(DBVatErrorMessageLog.class);

    public DBVatErrorMessageLog(DBManager dbManager) {
        super(dbManager);
    }
}

/*
 * Subclass of DBVatUploadLogBase whose constructor only forwards the DBManager to the base; it
 * also declares a static class logger.
 */
package com.sylarix.zbxvat.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBVatUploadLog extends DBVatUploadLogBase {
    private static Logger logger = Logger.getLogger(DBVatUploadLog.class);

    public DBVatUploadLog(DBManager dbManager) {
        super(dbManager);
    }
}

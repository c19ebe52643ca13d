/*
 * Subclass of DBVatUploadRegistInfoBase whose constructor only forwards the DBManager; it also
 * declares a static class logger.
 */
package com.sylarix.zbxvat.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBVatUploadRegistInfo extends DBVatUploadRegistInfoBase {
    private static Logger logger = Logger.getLogger(DBVatUploadRegistInfo.class);

    public DBVatUploadRegistInfo(DBManager dbManager) {
        super(dbManager);
    }
}

/*
 * Subclass of DBVatUploadXmlInfoBase whose constructor only forwards the DBManager to the base; it
 * also declares a static class logger.
 */
package com.sylarix.zbxvat.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBVatUploadXmlInfo extends DBVatUploadXmlInfoBase {
    private static Logger logger = Logger.getLogger(DBVatUploadXmlInfo.class);

    public DBVatUploadXmlInfo(DBManager dbManager) {
        super(dbManager);
    }
}

/*
 * Applies DBVsBillTransferBase's table operations to a supplied DBManager by passing it to the
 * superclass constructor, adding no behaviour of its own.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsBillTransfer extends DBVsBillTransferBase {
    private static Log logger = LogFactory.getLog(DBVsBillTransfer.class);

    public DBVsBillTransfer(DBManager dbManager) {
        super(dbManager);
    }
}

/*
 * Queries and deletes Prplpay rows by a condition string on a connection opened for each call. The
 * delete runs in an explicit transaction; the query does not.
 */
package com.sylarix.claim.bl.facade;

import com.sylarix.claim.resource.dtofactory.domain.DBPrplpay;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import java.util.Collection;

/**
 * Opens AppConfig.get(sysconst.DBJNDI) for each call and hands it to DBPrplpay.
 */
public class BLPrplpayFacade {

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            return new DBPrplpay(dbManager).findByConditions(conditions);
        } finally {
            dbManager.close();
        }
    }

    public void deleteByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            // The steps run begin, delete, commit, so a delete that throws leaves nothing
            // committed.
            dbManager.beginTransaction();
            new DBPrplpay(dbManager).deleteByConditions(conditions);
            dbManager.commitTransaction();
        } catch (Exception e) {
            // Any failure is rolled back and rethrown unchanged, and close still runs in finally
            // afterwards.
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }
}

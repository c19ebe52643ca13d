/*
 * Serves callers that hold no connection. Reads run without an explicit transaction, while update
 * wraps its single write in begin, commit and rollback. The manager is closed in finally on every
 * path, so no connection outlives a call.
 */
package com.sylarix.reins.coins.bl.facade;

import com.sylarix.reins.coins.dto.domain.FjCoinsSettleDto;
import com.sylarix.reins.coins.resource.dtofactory.domain.DBFjCoinsSettle;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import java.util.Collection;

/**
 * Opens AppConfig.get(sysconst.REINS_JNDI) for each call and hands it to DBFjCoinsSettle.
 */
public class BLFjCoinsSettleFacade {

    /**
     * conditions is handed through unchanged. The Collection is returned after the finally block
     * has closed the manager.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.REINS_JNDI"));
        try {
            return new DBFjCoinsSettle(dbManager).findByConditions(conditions);
        } finally {
            dbManager.close();
        }
    }

    public FjCoinsSettleDto findByPrimaryKey(String iSettleNo) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.REINS_JNDI"));
        try {
            return new DBFjCoinsSettle(dbManager).findByPrimaryKey(iSettleNo);
        } finally {
            dbManager.close();
        }
    }

    /**
     * On any Exception the transaction is rolled back before rethrowing, and close still runs
     * afterwards.
     */
    public void update(FjCoinsSettleDto dto) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.REINS_JNDI"));
        try {
            dbManager.beginTransaction();
            new DBFjCoinsSettle(dbManager).update(dto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }
}

/*
 * Read-only entry point for PrpJCoinsRefRec that needs no caller connection; it has no transaction
 * and no write method.
 */
package com.sylarix.reins.coins.bl.facade;

import com.sylarix.reins.coins.resource.dtofactory.domain.DBPrpJCoinsRefRec;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import java.util.Collection;

/**
 * Opens AppConfig.get(sysconst.REINS_JNDI) for each call and hands it to DBPrpJCoinsRefRec.
 */
public class BLPrpJCoinsRefRecFacade {

    /**
     * conditions passes through unchanged, and the manager is closed in finally even when the
     * query throws.
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.REINS_JNDI"));
        try {
            return new DBPrpJCoinsRefRec(dbManager).findByConditions(conditions);
        } finally {
            dbManager.close();
        }
    }
}

/*
 * Runs a PrpLinterPayDetail query on a connection opened for this call from the AppConfig JNDI
 * name, and closes it in finally once the collection is obtained.
 */
package com.sylarix.claim.bl.facade;

import com.sylarix.claim.resource.dtofactory.domain.DBPrpLinterPayDetail;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import java.util.Collection;

/**
 * Opens AppConfig.get(sysconst.DBJNDI) for each call and hands it to DBPrpLinterPayDetail.
 */
public class BLPrpLinterPayDetailFacade {

    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            // The condition string is passed through as given.
            return new DBPrpLinterPayDetail(dbManager).findByConditions(conditions);
        } finally {
            dbManager.close();
        }
    }
}

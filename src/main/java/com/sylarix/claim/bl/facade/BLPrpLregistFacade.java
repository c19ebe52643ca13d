/*
 * Reads one PrpLregist row by its registration number on a connection opened for this call, and
 * closes it in finally.
 */
package com.sylarix.claim.bl.facade;

import com.sylarix.claim.dto.domain.PrpLregistDto;
import com.sylarix.claim.resource.dtofactory.domain.DBPrpLregist;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;

/**
 * Opens AppConfig.get(sysconst.DBJNDI) for each call and hands it to DBPrpLregist.
 */
public class BLPrpLregistFacade {

    public PrpLregistDto findByPrimaryKey(String iRegistNo) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            // Whatever DBPrpLregist returns, including no match, is passed back unchanged.
            return new DBPrpLregist(dbManager).findByPrimaryKey(iRegistNo);
        } finally {
            dbManager.close();
        }
    }
}

/*
 * For each call, opens a payment data source connection, fetches the PrpDrisk records matching a
 * condition through BLPrpDriskAction, and closes the connection again.
 */
package com.sylarix.function.insutil.bl.facade;

import com.sylarix.function.insutil.bl.action.domain.BLPrpDriskAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * PrpDrisk的业务对象Facade
 */
public class BLPrpDriskFacade {

    /**
     * 根据条件查找全部记录
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return new BLPrpDriskAction().findByConditions(dbManager, conditions);
        } finally {
            // The finally block closes the connection whether a result was obtained or an
            // exception was raised; no transaction is begun.
            dbManager.close();
        }
    }
}

/*
 * Gives PrpDuser lookups that need no connection from the caller. Each method opens its own
 * payment data source DBManager, delegates to a new BLPrpDuserAction and closes the connection in
 * finally, without a transaction.
 */
package com.sylarix.function.insutil.bl.facade;

import com.sylarix.function.insutil.bl.action.domain.BLPrpDuserAction;
import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * PrpDuser的业务对象Facade
 */
public class BLPrpDuserFacade {

    /**
     * 根据主键查找记录; null when there is no such user.
     */
    public PrpDuserDto findByPrimaryKey(String userCode) throws Exception {
        // One connection is used per call, so calls share no state and two lookups take two
        // connections.
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return new BLPrpDuserAction().findByPrimaryKey(dbManager, userCode);
        } finally {
            dbManager.close();
        }
    }

    /**
     * 根据条件查找全部记录
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Blank conditions reach the action unchanged and are turned into 1=1 there.
            return new BLPrpDuserAction().findByConditions(dbManager, conditions);
        } finally {
            dbManager.close();
        }
    }
}

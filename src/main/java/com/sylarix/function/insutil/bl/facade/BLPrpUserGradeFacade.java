/*
 * Reads the PrpUserGrade records that match a condition on a payment data source connection opened
 * for each call and closed in finally.
 */
package com.sylarix.function.insutil.bl.facade;

import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpUserGrade;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * PrpUserGrade (rights of users)的业务对象Facade
 */
public class BLPrpUserGradeFacade {

    /**
     * 根据条件查找全部记录
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Goes straight to DBPrpUserGrade with no action class, so conditions are passed as
            // given and a blank condition is not replaced by 1=1.
            return new DBPrpUserGrade(dbManager).findByConditions(conditions);
        } finally {
            dbManager.close();
        }
    }
}

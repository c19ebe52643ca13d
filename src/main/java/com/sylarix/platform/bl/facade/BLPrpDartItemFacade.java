/*
 * Gives callers PrpDartItem reads without handling connections. Each method opens a fresh
 * DBManager on the PAYMENTDATASOURCE data source and hands it to a new DBPrpDartItem for a single
 * query. The manager is closed in a finally block, so no state is kept between calls.
 */
package com.sylarix.platform.bl.facade;

import com.sylarix.platform.dto.domain.PrpDartItemDto;
import com.sylarix.platform.resource.dtofactory.domain.DBPrpDartItem;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * PrpDartItem (account items of reinsurance bill items)的业务对象Facade
 */
public class BLPrpDartItemFacade {

    /**
     * 根据条件查找全部记录
     */
    public Collection findByConditions(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The one-argument DBPrpDartItem.findByConditions passes page 0, so it returns every
            // matching row rather than one page.
            return new DBPrpDartItem(dbManager).findByConditions(conditions);
        } finally {
            dbManager.close();
        }
    }

    /**
     * 根据主键查找记录; null when there is no such row.
     */
    public PrpDartItemDto findByPrimaryKey(String accYear, String optType, String accType, String treatyType,
            String accItemCode, String voucherType, String articleFlag) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return new DBPrpDartItem(dbManager).findByPrimaryKey(accYear, optType, accType, treatyType, accItemCode,
                    voucherType, articleFlag);
        } finally {
            dbManager.close();
        }
    }
}

/*
 * Looks up one code type by its code in the PAYMENTDATASOURCE database. A DBManager is opened for
 * the call and closed in finally, whether or not the query throws.
 */
package com.sylarix.platform.bl.facade;

import com.sylarix.platform.dto.domain.PrpDtypeDto;
import com.sylarix.platform.resource.dtofactory.domain.DBPrpDtype;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

/**
 * PrpDtype (code types)的业务对象Facade
 */
public class BLPrpDtypeFacade {

    /**
     * 根据主键查找记录; null when there is no such code type.
     */
    public PrpDtypeDto findByPrimaryKey(String codeType) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The finally block still runs after this return.
            return new DBPrpDtype(dbManager).findByPrimaryKey(codeType);
        } finally {
            dbManager.close();
        }
    }
}

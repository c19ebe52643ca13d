/*
 * Reads one risk from the PAYMENTDATASOURCE database through the function-layer DBPrpDrisk and
 * returns it as the platform PrpDriskDto. The DBManager is opened and closed within the call.
 */
package com.sylarix.platform.bl.facade;

import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDrisk;
import com.sylarix.platform.dto.domain.PrpDriskDto;
import com.sylarix.sysframework.common.util.DataUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

/**
 * PrpDrisk的业务对象Facade of the platform
 */
public class BLPrpDriskFacade {

    /**
     * 根据主键查找记录; null when there is no such risk.
     */
    public PrpDriskDto findByPrimaryKey(String riskCode) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            com.sylarix.function.insutil.dto.domain.PrpDriskDto found = new DBPrpDrisk(dbManager).findByPrimaryKey(riskCode);
            if (found == null)
                return null;
            PrpDriskDto prpDriskDto = new PrpDriskDto();
            // The found object is of the parent type, so a new PrpDriskDto is created and receives
            // its values through copySimpleObject.
            DataUtils.copySimpleObject(prpDriskDto, found);
            return prpDriskDto;
        } finally {
            dbManager.close();
        }
    }
}

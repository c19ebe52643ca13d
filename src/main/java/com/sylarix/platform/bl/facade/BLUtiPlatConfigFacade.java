/*
 * Reads one platform setting, keyed by system code and parameter code, from the PAYMENTDATASOURCE
 * database through DBUtiPlatConfig. The DBManager exists only for the duration of the call.
 */
package com.sylarix.platform.bl.facade;

import com.sylarix.platform.dto.domain.UtiPlatConfigDto;
import com.sylarix.platform.resource.dtofactory.domain.DBUtiPlatConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

/**
 * UtiPlatConfig (platform settings)的业务对象Facade
 */
public class BLUtiPlatConfigFacade {

    /**
     * 根据主键查找记录; null when the system has no such setting.
     */
    public UtiPlatConfigDto findByPrimaryKey(String systemCode, String paramCode) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // Of the returned object's values, only getParamValue can be read back; the key fields
            // have setters but no getters.
            return new DBUtiPlatConfig(dbManager).findByPrimaryKey(systemCode, paramCode);
        } finally {
            dbManager.close();
        }
    }
}

/*
 * Looks up one CIPlatformConfig row by config code, company and risk on a DBManager opened for
 * this call from the JNDI name in AppConfig, and closes it in finally whether the lookup returns
 * or throws.
 */
package com.sylarix.ciplatform.bl.facade;

import com.sylarix.ciplatform.dto.domain.CIPlatformConfigDto;
import com.sylarix.ciplatform.resource.dtofactory.domain.DBCIPlatformConfig;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;

/**
 * Opens AppConfig.get(sysconst.DBJNDI) for each call and hands it to DBCIPlatformConfig.
 */
public class BLCIPlatformConfigFacade {

    public CIPlatformConfigDto findByPrimaryKey(String iConfigCode, String iComCode, String iRiskCode) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            // Gives null when no row matches; the connection is closed only after the value to
            // return has been computed.
            return new DBCIPlatformConfig(dbManager).findByPrimaryKey(iConfigCode, iComCode, iRiskCode);
        } finally {
            dbManager.close();
        }
    }
}

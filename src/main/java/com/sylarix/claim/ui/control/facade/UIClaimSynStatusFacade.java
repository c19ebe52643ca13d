package com.sylarix.claim.ui.control.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;

/**
 * Brings a claim case up to date after its payment: sets the pay status of the registration.
 */
public class UIClaimSynStatusFacade {

    public void synRegistStatus(String iRegistNo, String iPayStatus) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            dbManager.prepareStatement("UPDATE PrpLregist SET PayStatus = ? WHERE RegistNo = ?");
            dbManager.setString(1, iPayStatus);
            dbManager.setString(2, iRegistNo);
            dbManager.executePreparedUpdate();
        } finally {
            dbManager.close();
        }
    }
}

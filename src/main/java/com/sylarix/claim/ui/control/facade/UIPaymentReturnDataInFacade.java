package com.sylarix.claim.ui.control.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;

/**
 * Takes the payment result of a claim case back into the claim system: the pay flag of every
 * payment of the registration.
 */
public class UIPaymentReturnDataInFacade {

    public void sendPaymentReturnDate(String iRegistNo, String iPayFlag) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            dbManager.prepareStatement("UPDATE PrpLpaymain SET PayFlag = ? WHERE RegistNo = ?");
            dbManager.setString(1, iPayFlag);
            dbManager.setString(2, iRegistNo);
            dbManager.executePreparedUpdate();
        } finally {
            dbManager.close();
        }
    }
}

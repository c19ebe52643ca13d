/*
 * Reads PrpLpaymain rows, updates two of their flags and deletes them. Each method opens its own
 * DBManager from the AppConfig JNDI name and closes it in finally, so no two calls share a
 * connection or a transaction.
 */
package com.sylarix.claim.bl.facade;

import com.sylarix.claim.dto.domain.PrpLpaymainDto;
import com.sylarix.claim.resource.dtofactory.domain.DBPrpLpaymain;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;

/**
 * Opens AppConfig.get(sysconst.DBJNDI) for each call and hands it to DBPrpLpaymain.
 */
public class BLPrpLpaymainFacade {

    public PrpLpaymainDto findByPrimaryKey(String iPaymentNo) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            return new DBPrpLpaymain(dbManager).findByPrimaryKey(iPaymentNo);
        } finally {
            dbManager.close();
        }
    }

    /** Sets the approval flag (Vflag) and the third-party pay flag of one payment. */
    public void updateVflagAndThirdPayFlag(String iPaymentNo, String iVflag, String iThirdPayFlag) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            // Bind order follows the placeholders: 1 Vflag, 2 ThirdPayFlag, 3 PaymentNo.
            dbManager.prepareStatement("UPDATE PrpLpaymain SET Vflag = ?, ThirdPayFlag = ? WHERE PaymentNo = ?");
            dbManager.setString(1, iVflag);
            dbManager.setString(2, iThirdPayFlag);
            dbManager.setString(3, iPaymentNo);
            // No transaction is begun here, and the count of updated rows is not checked, so a
            // payment number that matches no row updates nothing.
            dbManager.executePreparedUpdate();
        } finally {
            dbManager.close();
        }
    }

    /** Deletes the payments that match a WHERE condition. */
    public void delete(String conditions) throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.DBJNDI"));
        try {
            // The condition string is passed through as given, and no transaction is begun here,
            // unlike BLPrplpayFacade.deleteByConditions.
            new DBPrpLpaymain(dbManager).deleteByConditions(conditions);
        } finally {
            dbManager.close();
        }
    }
}

/*
 * Looks up the exchange rate between two currencies on a given date. It opens its own connection
 * to the data source named by the sysconst.REINS_JNDI setting, asks the rate facade for the rate,
 * and closes the connection afterwards.
 */
package com.sylarix.function.insutil.bl.action.custom;

import com.sylarix.function.insutil.bl.facade.BLPubRateFacade;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;

/**
 * 汇率查询处理类
 * </p>
 */

public class BLExchGetAction {


    public BLExchGetAction() {
    }

    public double getExchRate(String sCurrency, String tCurrency, DateTime exchDate) throws UserException, Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(AppConfig.get("sysconst.REINS_JNDI"));
            return BLPubRateFacade.getExchangeRate(dbManager, sCurrency, tCurrency, exchDate);
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on success and on failure, so the connection is released even when open or the
            // lookup throws.
            dbManager.close();
        }
    }

}

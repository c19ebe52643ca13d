package com.sylarix.function.insutil.bl.facade;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;

/**
 * 汇率查询: rates come from PrpDexch (ExchDate, BaseCurrency, ExchCurrency, ExchRate).
 */
public class BLPubRateFacade {

    /**
     * Rate from sCurrency to tCurrency on exchDate: the row of the latest ExchDate not after
     * exchDate. The same currency gives 1; a pair with no rate gives an exception.
     */
    public static double getExchangeRate(DBManager dbManager, String sCurrency, String tCurrency, DateTime exchDate)
            throws Exception {
        if (sCurrency.equals(tCurrency))
            return 1;
        dbManager.prepareStatement("Select ExchRate From PrpDexch Where BaseCurrency = ? And ExchCurrency = ?"
                + " And ExchDate <= ? Order By ExchDate Desc");
        dbManager.setString(1, sCurrency);
        dbManager.setString(2, tCurrency);
        dbManager.setDateTime(3, exchDate);
        ResultSet rs = dbManager.executePreparedQuery();
        try {
            if (rs.next())
                return dbManager.getDouble(rs, 1);
        } finally {
            rs.close();
        }
        throw new Exception("No exchange rate from " + sCurrency + " to " + tCurrency + " on " + exchDate);
    }
}

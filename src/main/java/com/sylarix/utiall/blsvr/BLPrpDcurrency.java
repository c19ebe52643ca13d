package com.sylarix.utiall.blsvr;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * PrpDcurrency (currencies) business object, old style.
 */
public class BLPrpDcurrency {

    /**
     * The Chinese name of the currency when bln is true, else the English one; "" for a blank or
     * unknown code.
     */
    public String translateCode(String iCurrencyCode, boolean bln) throws Exception {
        if (iCurrencyCode == null || iCurrencyCode.trim().equals(""))
            return "";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.prepareStatement("Select CurrencyCName, CurrencyEName From PrpDcurrency Where CurrencyCode = ?");
            dbpool.setString(1, iCurrencyCode.trim());
            ResultSet rs = dbpool.executePreparedQuery();
            String name = "";
            if (rs.next())
                name = Str.rightTrim(rs.getString(bln ? "CurrencyCName" : "CurrencyEName"));
            rs.close();
            dbpool.closePreparedStatement();
            return name;
        } finally {
            dbpool.close();
        }
    }
}

package com.sylarix.utiall.blsvr;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * PrpDcode (general code table) business object, old style.
 */
public class BLPrpDcode {

    /**
     * The Chinese name of the code of that type when bln is true, else the English one; "" for a
     * blank or unknown code.
     */
    public String translateCode(String iCodeType, String iCodeCode, boolean bln) throws Exception {
        if (iCodeCode == null || iCodeCode.trim().equals(""))
            return "";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbpool.prepareStatement("Select CodeCName, CodeEName From PrpDcode Where CodeType = ? And CodeCode = ?");
            dbpool.setString(1, iCodeType);
            dbpool.setString(2, iCodeCode.trim());
            ResultSet rs = dbpool.executePreparedQuery();
            String name = "";
            if (rs.next())
                name = Str.rightTrim(rs.getString(bln ? "CodeCName" : "CodeEName"));
            rs.close();
            dbpool.closePreparedStatement();
            return name;
        } finally {
            dbpool.close();
        }
    }
}

package com.sylarix.utiall.dbsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * PrpDcustomer (customers) table access, old style: the loaded row is this object.
 */
public class DBPrpDcustomer {

    private String CustomerCode = "";

    private String CustomerCName = "";

    public String getCustomerCName() {
        return Str.rightTrim(CustomerCName);
    }

    /**
     * Loads the row of that CustomerCode into this object: 0 when found, 100 when not.
     */
    public int getInfo(DbPool pool, String customerCode) throws Exception {
        pool.prepareStatement("Select CustomerCode, CustomerCName From PrpDcustomer Where CustomerCode = ?");
        pool.setString(1, customerCode);
        ResultSet rs = pool.executePreparedQuery();
        int result = 100;
        if (rs.next()) {
            CustomerCode = Str.rightTrim(rs.getString("CustomerCode"));
            CustomerCName = Str.rightTrim(rs.getString("CustomerCName"));
            result = 0;
        }
        rs.close();
        pool.closePreparedStatement();
        return result;
    }
}

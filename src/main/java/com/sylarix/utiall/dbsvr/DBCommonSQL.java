package com.sylarix.utiall.dbsvr;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Runs SQL text that no table class owns.
 */
public class DBCommonSQL {

    /**
     * Runs a SELECT COUNT(*) statement and returns its first column (0 without a row).
     */
    public int getCount(String strSQL) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            ResultSet rs = pool.query(strSQL);
            int count = 0;
            if (rs.next())
                count = rs.getInt(1);
            rs.close();
            return count;
        } finally {
            pool.close();
        }
    }
}

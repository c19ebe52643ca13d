package com.sylarix.sff;

import com.sylarix.test.WebAppServer;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/** Test helper: SQL on the payment data source of the in-memory test database. */
public class SffDb {

    public static void use() {
        WebAppServer.useMemoryDatabase();
    }

    public static void exec(String... sqls) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            for (int i = 0; i < sqls.length; i++) {
                dbpool.executeUpdate(sqls[i]);
            }
        } finally {
            dbpool.close();
        }
    }

    /** The first column of the first row, as text; null when there is no row. */
    public static String value(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(sql);
            String value = rs.next() ? rs.getString(1) : null;
            rs.close();
            return value;
        } finally {
            dbpool.close();
        }
    }

    public static int count(String sql) throws Exception {
        return Integer.parseInt(value("SELECT COUNT(*) FROM " + sql));
    }

    /** Waits until the condition's count is reached (the task pools run on their own threads). */
    public static void await(String countSql, int expected) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (count(countSql) != expected && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
    }
}

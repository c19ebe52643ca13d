/*
 * Hands out per-group, per-day sequence numbers by keeping a counter row in PrpZyMaxNo keyed by
 * group code plus the current date. Each call opens its own connection from the payment data
 * source. It then increments or creates the counter inside one transaction, reads it back, commits
 * and closes.
 */
package com.sylarix.prpallzy.util;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Batch numbers for the uploads to the AIP platform: the group code (the insurer code), the day
 * as yyyyMMdd and a six-digit serial that counts per group and day in table PrpZyMaxNo.
 */
public class BLGetMaxNo {

    /**
     * The result is the key followed by the serial padded to six digits; for group G and a counter
     * that reaches 37, it is G, the yyyyMMdd day, then 000037. A null group becomes the text null
     * through string concatenation.
     */
    public String getMaxNo(String iGroupNo) throws Exception {
        // The day is formatted in the JVM's default time zone, so a new key, and with it a counter
        // starting at 1, begins at local midnight.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String key = iGroupNo + day;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            dbpool.prepareStatement("UPDATE PrpZyMaxNo SET MaxNo = MaxNo + 1 WHERE GroupNo = ?");
            dbpool.setString(1, key);
            int updated = dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
            // When the update changes no row, the key is new, so the counter is created at 1
            // instead of incremented.
            if (updated == 0) {
                dbpool.prepareStatement("INSERT INTO PrpZyMaxNo (GroupNo, MaxNo) VALUES (?, 1)");
                dbpool.setString(1, key);
                dbpool.executePreparedUpdate();
                dbpool.closePreparedStatement();
            }
            dbpool.prepareStatement("SELECT MaxNo FROM PrpZyMaxNo WHERE GroupNo = ?");
            dbpool.setString(1, key);
            ResultSet rs = dbpool.executePreparedQuery();
            int serial;
            try {
                rs.next();
                serial = rs.getInt(1);
            } finally {
                rs.close();
                dbpool.closePreparedStatement();
            }
            dbpool.commitTransaction();
            // Adding 1000000 and dropping the first character pads the serial to six digits: 37
            // becomes 1000037, then 000037. This padding holds for serials up to 999999.
            return key + String.valueOf(1000000 + serial).substring(1);
        } catch (Exception e) {
            // The increment of a failed call is undone before the exception is rethrown.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
}

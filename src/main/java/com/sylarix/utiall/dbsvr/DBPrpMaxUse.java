/*
 * Writes and removes PrpMaxUse rows, each keyed by GroupNo, TableName and MaxNo and carrying a
 * TtyCode and a Flag. insert takes its values from this object's fields, set one by one through
 * the setters. delete takes its key from its arguments. Each call opens its own pool on the
 * PAYMENTDATASOURCE property and closes it in finally.
 */
package com.sylarix.utiall.dbsvr;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

/**
 * PrpMaxUse table access: serials handed out and in use, with the session (TtyCode) that took
 * them. The row to write is this object.
 */
public class DBPrpMaxUse {

    /**
     * All five fields start empty, and the setters store values as given, without trimming, so
     * insert writes them exactly as set.
     */
    private String GroupNo = "";

    private String TableName = "";

    private String MaxNo = "";

    private String TtyCode = "";

    private String Flag = "";

    public void setGroupNo(String GroupNo) {
        this.GroupNo = GroupNo;
    }

    public void setTableName(String TableName) {
        this.TableName = TableName;
    }

    public void setMaxNo(String MaxNo) {
        this.MaxNo = MaxNo;
    }

    public void setTtyCode(String TtyCode) {
        this.TtyCode = TtyCode;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    /**
     * Inserts this row; a serial already in use fails with an SQLException.
     */
    public void insert() throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // The column order here fixes the placeholder numbers used by the setString calls
            // below.
            pool.prepareStatement("Insert Into PrpMaxUse (GroupNo, TableName, MaxNo, TtyCode, Flag) values(?,?,?,?,?)");
            pool.setString(1, GroupNo);
            pool.setString(2, TableName);
            pool.setString(3, MaxNo);
            pool.setString(4, TtyCode);
            pool.setString(5, Flag);
            pool.executePreparedUpdate();
            // The prepared statement is closed only when the update succeeds; finally still closes
            // the pool.
            pool.closePreparedStatement();
        } finally {
            pool.close();
        }
    }

    /**
     * The key comes from the arguments, not from this object's fields; every matching row is
     * removed, and none matching is no error.
     */
    public void delete(String groupNo, String tableName, String maxNo) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            pool.prepareStatement("Delete From PrpMaxUse Where GroupNo = ? And TableName = ? And MaxNo = ?");
            pool.setString(1, groupNo);
            pool.setString(2, tableName);
            pool.setString(3, maxNo);
            pool.executePreparedUpdate();
            pool.closePreparedStatement();
        } finally {
            pool.close();
        }
    }
}

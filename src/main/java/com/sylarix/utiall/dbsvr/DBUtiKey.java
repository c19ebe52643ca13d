package com.sylarix.utiall.dbsvr;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * UtiKey table access, old style: how the numbers of a table are built (the number column
 * FieldName, the serial length ColLength, the head character HeadID). The loaded row is this
 * object.
 */
public class DBUtiKey {

    private String TableName = "";

    private String FieldName = "";

    private String ColLength = "";

    private String HeadID = "";

    public String getFieldName() {
        return Str.rightTrim(FieldName);
    }

    public String getColLength() {
        return Str.rightTrim(ColLength);
    }

    public String getHeadID() {
        return Str.rightTrim(HeadID);
    }

    /**
     * Loads the row of that table (names compare without case) into this object: 0 when found,
     * 100 when not.
     */
    public int getInfo(DbPool pool, String tableName) throws Exception {
        pool.prepareStatement("Select TableName, FieldName, ColLength, HeadID From UtiKey Where UPPER(TableName) = UPPER(?)");
        pool.setString(1, tableName.trim());
        ResultSet rs = pool.executePreparedQuery();
        int result = 100;
        if (rs.next()) {
            TableName = Str.rightTrim(rs.getString("TableName"));
            FieldName = Str.rightTrim(rs.getString("FieldName"));
            ColLength = Str.rightTrim(rs.getString("ColLength"));
            HeadID = Str.rightTrim(rs.getString("HeadID"));
            result = 0;
        }
        rs.close();
        pool.closePreparedStatement();
        return result;
    }

    public int getInfo(String tableName) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return getInfo(pool, tableName);
        } finally {
            pool.close();
        }
    }
}

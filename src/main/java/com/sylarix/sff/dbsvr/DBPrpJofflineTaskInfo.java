/*
 * Writes, reads and counts PrpJofflineTaskInfo rows, which are matched by Centercode, UserCode and
 * RemindType together. insert and update bind this object's getters on the caller's pool and leave
 * it open. The finder and counter each pair a one-argument form, which opens a pool from the
 * PAYMENTDATASOURCE property and closes it afterwards, with a form that runs on a given pool.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJofflineTaskInfoSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * SMS recipient of offline tasks: reads and writes table PrpJofflineTaskInfo (data source PAYMENTDATASOURCE).
 */
public class DBPrpJofflineTaskInfo extends PrpJofflineTaskInfoSchema {
    private static final long serialVersionUID = 1L;

    /**
     * The five values are bound as strings in the order of the column list, placeholders 1 to 5 by
     * index++.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into PrpJofflineTaskInfo(Centercode, UserCode, RemindType, RemindInfo, Remark) values(?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCentercode());
        dbpool.setString(index++, getUserCode());
        dbpool.setString(index++, getRemindType());
        dbpool.setString(index++, getRemindInfo());
        dbpool.setString(index++, getRemark());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void update(DbPool dbpool) throws Exception {
        // Only RemindInfo and Remark change. The three key columns are bound last, as placeholders
        // 3 to 5 in the order of the WHERE clause, so this method cannot change a row's keys. The
        // update count is not read, so a key with no row is not reported here.
        String strSQL = " Update PrpJofflineTaskInfo Set RemindInfo = ?, Remark = ? Where Centercode = ? and UserCode = ? and RemindType = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getRemindInfo());
        dbpool.setString(index++, getRemark());
        dbpool.setString(index++, getCentercode());
        dbpool.setString(index++, getUserCode());
        dbpool.setString(index++, getRemindType());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool from PAYMENTDATASOURCE for one full SELECT and closes it in finally.
     */
    public Vector findByConditions(String strSQL) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            return findByConditions(dbpool, strSQL);
        } finally {
            dbpool.close();
        }
    }

    /** Runs the full SELECT and fills one schema a row from the columns the SELECT returns. */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws Exception {
        Vector vector = new Vector();
        ResultSet resultSet = dbpool.query(strSQL);
        // Labels are lowercased once so the per-row checks ignore case; an alias replaces the
        // column name as the label.
        ResultSetMetaData meta = resultSet.getMetaData();
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        while (resultSet.next()) {
            PrpJofflineTaskInfoSchema schema = new PrpJofflineTaskInfoSchema();
            // Fields are set only for selected columns, read by table column name. For example,
            // "SELECT UserCode, RemindInfo FROM PrpJofflineTaskInfo" gives schemas with just those
            // two fields set.
            if (columns.contains("centercode")) schema.setCentercode(resultSet.getString("Centercode"));
            if (columns.contains("usercode")) schema.setUserCode(resultSet.getString("UserCode"));
            if (columns.contains("remindtype")) schema.setRemindType(resultSet.getString("RemindType"));
            if (columns.contains("remindinfo")) schema.setRemindInfo(resultSet.getString("RemindInfo"));
            if (columns.contains("remark")) schema.setRemark(resultSet.getString("Remark"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Wraps getCount in a pool opened here and closed in finally.
     */
    public int getCount(String strWhere) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            return getCount(dbpool, strWhere);
        } finally {
            dbpool.close();
        }
    }

    /**
     * The text after WHERE is SqlUtils.getWherePartForGetCount's result for strWhere, so it must
     * be a bare condition.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        return count(dbpool, " SELECT COUNT(*) FROM PrpJofflineTaskInfo WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    /**
     * Returns the COUNT(*) value from the first row, or 0 when the query yields no row.
     */
    private int count(DbPool dbpool, String strSQL) throws Exception {
        int count = 0;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            count = resultSet.getInt(1);
        }
        resultSet.close();
        return count;
    }

}

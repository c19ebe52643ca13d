/*
 * Inserts, finds and counts PrpJleftFeeReason rows through a DbPool. There is no update, so this
 * code does not change a stored row. insert runs on the caller's pool. The finder and counter each
 * have a one-argument form that opens a pool from the PAYMENTDATASOURCE property and closes it in
 * a finally block, and a two-argument form that uses the pool it is given.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJleftFeeReasonSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Reasons for unpaid fees: reads and writes table PrpJleftFeeReason (data source PAYMENTDATASOURCE).
 */
public class DBPrpJleftFeeReason extends PrpJleftFeeReasonSchema {
    private static final long serialVersionUID = 1L;

    /**
     * index++ fills the eight placeholders in the order of the column list. OperateDate is the
     * only value bound through setDateTime; the other seven are strings. The caller's pool is left
     * open.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into PrpJleftFeeReason(CertiNo, PayNo, PolicyNo, ComCode, OperatorCode, OperateDate, ReasonType, Reason) values(?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCertiNo());
        dbpool.setString(index++, getPayNo());
        dbpool.setString(index++, getPolicyNo());
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getOperatorCode());
        dbpool.setDateTime(index++, getOperateDate());
        dbpool.setString(index++, getReasonType());
        dbpool.setString(index++, getReason());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs a complete SELECT on a pool opened from PAYMENTDATASOURCE and closed in finally, even
     * on failure.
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
        // The set holds lowercased labels, so each row checks its columns without regard to case.
        ResultSetMetaData meta = resultSet.getMetaData();
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        while (resultSet.next()) {
            PrpJleftFeeReasonSchema schema = new PrpJleftFeeReasonSchema();
            // Each field, OperateDate included, is read as a string and only when selected. For
            // example, "SELECT CertiNo, Reason FROM PrpJleftFeeReason" leaves the other six fields
            // unset, and an aliased column is skipped because its label differs.
            if (columns.contains("certino")) schema.setCertiNo(resultSet.getString("CertiNo"));
            if (columns.contains("payno")) schema.setPayNo(resultSet.getString("PayNo"));
            if (columns.contains("policyno")) schema.setPolicyNo(resultSet.getString("PolicyNo"));
            if (columns.contains("comcode")) schema.setComCode(resultSet.getString("ComCode"));
            if (columns.contains("operatorcode")) schema.setOperatorCode(resultSet.getString("OperatorCode"));
            if (columns.contains("operatedate")) schema.setOperateDate(resultSet.getString("OperateDate"));
            if (columns.contains("reasontype")) schema.setReasonType(resultSet.getString("ReasonType"));
            if (columns.contains("reason")) schema.setReason(resultSet.getString("Reason"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Opens a pool of its own, counts through getCount, then closes the pool in finally.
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
     * The condition after WHERE is produced by SqlUtils.getWherePartForGetCount(strWhere) and must
     * not bring its own WHERE.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        return count(dbpool, " SELECT COUNT(*) FROM PrpJleftFeeReason WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    /**
     * Returns the number in the first row, or 0 if no row is returned.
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

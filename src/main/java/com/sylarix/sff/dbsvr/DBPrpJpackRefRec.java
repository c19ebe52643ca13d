/*
 * Persists and reads the records of PrpJpackRefRec. insert writes all 9 columns, while update can
 * change only the 4 columns outside its five-column key. Writes use the caller's pool. The
 * String-only finders and counters open a PAYMENTDATASOURCE pool and close it in finally. Reads
 * all end in findByConditions(DbPool, String), and counts end in the private count helper.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpackRefRecSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Pay-ref records of a pack: reads and writes table PrpJpackRefRec (data source PAYMENTDATASOURCE).
 */
public class DBPrpJpackRefRec extends PrpJpackRefRecSchema {
    private static final long serialVersionUID = 1L;

    /**
     * Inserts all 9 columns as strings on the caller's pool, PayRefTimes included, bound by
     * position in column-list order.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into PrpJpackRefRec(CertiType, CertiNo, SerialNo, PayRefReason, LogNo, PayRefTimes, Packno, PaymentNo, CoinsCode) values(?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCertiType());
        dbpool.setString(index++, getCertiNo());
        dbpool.setString(index++, getSerialNo());
        dbpool.setString(index++, getPayRefReason());
        dbpool.setString(index++, getLogNo());
        dbpool.setString(index++, getPayRefTimes());
        dbpool.setString(index++, getPackno());
        dbpool.setString(index++, getPaymentNo());
        dbpool.setString(index++, getCoinsCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * The WHERE key is Packno, CertiNo, SerialNo, PayRefReason and PayRefTimes, so only CertiType,
     * LogNo, PaymentNo and CoinsCode can change. The four SET values take positions 1 to 4 and the
     * key takes 5 to 9.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = " Update PrpJpackRefRec Set CertiType = ?, LogNo = ?, PaymentNo = ?, CoinsCode = ? Where Packno = ? and CertiNo = ? and SerialNo = ? and PayRefReason = ? and PayRefTimes = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCertiType());
        dbpool.setString(index++, getLogNo());
        dbpool.setString(index++, getPaymentNo());
        dbpool.setString(index++, getCoinsCode());
        dbpool.setString(index++, getPackno());
        dbpool.setString(index++, getCertiNo());
        dbpool.setString(index++, getSerialNo());
        dbpool.setString(index++, getPayRefReason());
        dbpool.setString(index++, getPayRefTimes());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool on the PAYMENTDATASOURCE data source and closes it in finally, even when the
     * query throws.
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
        ResultSetMetaData meta = resultSet.getMetaData();
        // Labels are lowercased before matching. Example: "SELECT Packno, CertiNo FROM
        // PrpJpackRefRec" gives {packno, certino}, so only those two fields are set per schema.
        // With no rows, the Vector is empty.
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        while (resultSet.next()) {
            PrpJpackRefRecSchema schema = new PrpJpackRefRecSchema();
            if (columns.contains("certitype")) schema.setCertiType(resultSet.getString("CertiType"));
            if (columns.contains("certino")) schema.setCertiNo(resultSet.getString("CertiNo"));
            if (columns.contains("serialno")) schema.setSerialNo(resultSet.getString("SerialNo"));
            if (columns.contains("payrefreason")) schema.setPayRefReason(resultSet.getString("PayRefReason"));
            if (columns.contains("logno")) schema.setLogNo(resultSet.getString("LogNo"));
            if (columns.contains("payreftimes")) schema.setPayRefTimes(resultSet.getString("PayRefTimes"));
            if (columns.contains("packno")) schema.setPackno(resultSet.getString("Packno"));
            if (columns.contains("paymentno")) schema.setPaymentNo(resultSet.getString("PaymentNo"));
            if (columns.contains("coinscode")) schema.setCoinsCode(resultSet.getString("CoinsCode"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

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
     * Runs on the caller's pool. The text after WHERE is whatever SqlUtils.getWherePartForGetCount
     * returns for strWhere.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        return count(dbpool, " SELECT COUNT(*) FROM PrpJpackRefRec WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    /**
     * Takes column 1 of the first row, or 0 when no row comes back.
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

    /**
     * The three tables are listed with commas and no join condition of their own, so the where
     * text must link them. Otherwise SQL counts the cross product: 5 refrec, 2 main and 3 planfee
     * rows give 30.
     */
    public int getCountBack(String strWhere) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            return count(dbpool, " SELECT COUNT(*) FROM PrpJpackRefRec,prpjpackmain,prpjplanfee WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
        } finally {
            dbpool.close();
        }
    }

    /**
     * Delegates unchanged. The join, if any, lives in strSQL, and only this table's labels are
     * copied into each schema.
     */
    public Vector findByConditionsBack(String strSQL) throws Exception {
        return findByConditions(strSQL);
    }

}

/*
 * Persists and reads rows of PrpJpackMain, one row per pack, keyed by PackNo in update. Writes run
 * on a pool the caller opened, and only the prepared statement is closed afterwards. The
 * String-only finders and counters open a pool on PAYMENTDATASOURCE and close it in finally. All
 * finders end in findByConditions(DbPool, String), and all counts end in the private count helper.
 * The Approve-named methods add no logic of their own and route to those same paths.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Pack of third-party payments: reads and writes table PrpJpackMain (data source PAYMENTDATASOURCE).
 */
public class DBPrpJpackMain extends PrpJpackMainSchema {
    private static final long serialVersionUID = 1L;

    /**
     * Inserts one row of 24 columns on the caller's pool, binding values by position in
     * column-list order. PackDate, ApproveDate, PayDate, FireDate and PayTime go through
     * setDateTime, PackFee through setDouble, and the rest are bound as strings.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into PrpJpackMain(SerialNo, PackNo, PackFee, PackCode, PackUnit, PackDate, ApproveCode, ApproveUnit, ApproveDate, ApproveFlag, Flag, PayWay, PayType, BackReason, PayDate, Suggestion, FireCode, FireUnit, FireDate, BatchNo, TradeMsg, PayCode, PayUnit, PayTime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getSerialNo());
        dbpool.setString(index++, getPackNo());
        dbpool.setDouble(index++, getPackFee());
        dbpool.setString(index++, getPackCode());
        dbpool.setString(index++, getPackUnit());
        dbpool.setDateTime(index++, getPackDate());
        dbpool.setString(index++, getApproveCode());
        dbpool.setString(index++, getApproveUnit());
        dbpool.setDateTime(index++, getApproveDate());
        dbpool.setString(index++, getApproveFlag());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getPayWay());
        dbpool.setString(index++, getPayType());
        dbpool.setString(index++, getBackReason());
        dbpool.setDateTime(index++, getPayDate());
        dbpool.setString(index++, getSuggestion());
        dbpool.setString(index++, getFireCode());
        dbpool.setString(index++, getFireUnit());
        dbpool.setDateTime(index++, getFireDate());
        dbpool.setString(index++, getBatchNo());
        dbpool.setString(index++, getTradeMsg());
        dbpool.setString(index++, getPayCode());
        dbpool.setString(index++, getPayUnit());
        dbpool.setDateTime(index++, getPayTime());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Keyed by PackNo alone. SerialNo is an ordinary SET column here, so this method can change
     * it, while PackNo is fixed. All 23 SET values are bound first, which puts the key at position
     * 24.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = " Update PrpJpackMain Set SerialNo = ?, PackFee = ?, PackCode = ?, PackUnit = ?, PackDate = ?, ApproveCode = ?, ApproveUnit = ?, ApproveDate = ?, ApproveFlag = ?, Flag = ?, PayWay = ?, PayType = ?, BackReason = ?, PayDate = ?, Suggestion = ?, FireCode = ?, FireUnit = ?, FireDate = ?, BatchNo = ?, TradeMsg = ?, PayCode = ?, PayUnit = ?, PayTime = ? Where PackNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getSerialNo());
        dbpool.setDouble(index++, getPackFee());
        dbpool.setString(index++, getPackCode());
        dbpool.setString(index++, getPackUnit());
        dbpool.setDateTime(index++, getPackDate());
        dbpool.setString(index++, getApproveCode());
        dbpool.setString(index++, getApproveUnit());
        dbpool.setDateTime(index++, getApproveDate());
        dbpool.setString(index++, getApproveFlag());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getPayWay());
        dbpool.setString(index++, getPayType());
        dbpool.setString(index++, getBackReason());
        dbpool.setDateTime(index++, getPayDate());
        dbpool.setString(index++, getSuggestion());
        dbpool.setString(index++, getFireCode());
        dbpool.setString(index++, getFireUnit());
        dbpool.setDateTime(index++, getFireDate());
        dbpool.setString(index++, getBatchNo());
        dbpool.setString(index++, getTradeMsg());
        dbpool.setString(index++, getPayCode());
        dbpool.setString(index++, getPayUnit());
        dbpool.setDateTime(index++, getPayTime());
        dbpool.setString(index++, getPackNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens its own pool on the PAYMENTDATASOURCE data source and closes it in finally, so the
     * connection is freed even if the query fails.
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
        // Labels are lowercased so the checks below ignore case. Example: "SELECT PackNo, Flag
        // FROM PrpJpackMain" gives {packno, flag}, so each schema gets only those two fields and
        // its other 22 keep their defaults.
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        // Builds one fresh schema per row, with every value read by getString. With no rows, the
        // Vector comes back empty.
        while (resultSet.next()) {
            PrpJpackMainSchema schema = new PrpJpackMainSchema();
            if (columns.contains("serialno")) schema.setSerialNo(resultSet.getString("SerialNo"));
            if (columns.contains("packno")) schema.setPackNo(resultSet.getString("PackNo"));
            if (columns.contains("packfee")) schema.setPackFee(resultSet.getString("PackFee"));
            if (columns.contains("packcode")) schema.setPackCode(resultSet.getString("PackCode"));
            if (columns.contains("packunit")) schema.setPackUnit(resultSet.getString("PackUnit"));
            if (columns.contains("packdate")) schema.setPackDate(resultSet.getString("PackDate"));
            if (columns.contains("approvecode")) schema.setApproveCode(resultSet.getString("ApproveCode"));
            if (columns.contains("approveunit")) schema.setApproveUnit(resultSet.getString("ApproveUnit"));
            if (columns.contains("approvedate")) schema.setApproveDate(resultSet.getString("ApproveDate"));
            if (columns.contains("approveflag")) schema.setApproveFlag(resultSet.getString("ApproveFlag"));
            if (columns.contains("flag")) schema.setFlag(resultSet.getString("Flag"));
            if (columns.contains("payway")) schema.setPayWay(resultSet.getString("PayWay"));
            if (columns.contains("paytype")) schema.setPayType(resultSet.getString("PayType"));
            if (columns.contains("backreason")) schema.setBackReason(resultSet.getString("BackReason"));
            if (columns.contains("paydate")) schema.setPayDate(resultSet.getString("PayDate"));
            if (columns.contains("suggestion")) schema.setSuggestion(resultSet.getString("Suggestion"));
            if (columns.contains("firecode")) schema.setFireCode(resultSet.getString("FireCode"));
            if (columns.contains("fireunit")) schema.setFireUnit(resultSet.getString("FireUnit"));
            if (columns.contains("firedate")) schema.setFireDate(resultSet.getString("FireDate"));
            if (columns.contains("batchno")) schema.setBatchNo(resultSet.getString("BatchNo"));
            if (columns.contains("trademsg")) schema.setTradeMsg(resultSet.getString("TradeMsg"));
            if (columns.contains("paycode")) schema.setPayCode(resultSet.getString("PayCode"));
            if (columns.contains("payunit")) schema.setPayUnit(resultSet.getString("PayUnit"));
            if (columns.contains("paytime")) schema.setPayTime(resultSet.getString("PayTime"));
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
     * returns for strWhere, so strWhere is a condition fragment.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        return count(dbpool, " SELECT COUNT(*) FROM PrpJpackMain WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    /**
     * Reads column 1 of the first row. If no row is returned, the result stays 0.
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
     * Builds the same statement as getCount(String) and differs only in calling count directly;
     * both open and close their own pool.
     */
    public int getCountApprove(String strWhere) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            return count(dbpool, " SELECT COUNT(*) FROM PrpJpackMain WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
        } finally {
            dbpool.close();
        }
    }

    /**
     * Returns exactly what findByConditions(String) returns for the same SELECT, on a pool opened
     * and closed for this call.
     */
    public Vector findByConditionsApprove(String strSQL) throws Exception {
        return findByConditions(strSQL);
    }

    /**
     * Runs on the caller's pool, so the read can sit inside that caller's transaction.
     */
    public Vector findByConditionsApprove(DbPool dbpool, String strSQL) throws Exception {
        return findByConditions(dbpool, strSQL);
    }

}

/*
 * Persists and reads rows of PrpJpackDetail through DbPool. insert and update bind the inherited
 * schema fields to a prepared statement on a pool the caller has already opened, so the caller
 * controls the connection and the transaction. The finders and counters that take only a String
 * open their own pool on the PAYMENTDATASOURCE data source and close it in a finally block. Every
 * finder ends in findByConditions(DbPool, String), which builds one fresh PrpJpackDetailSchema per
 * result row. Every count goes through the private count helper.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Detail line of a pack: reads and writes table PrpJpackDetail (data source PAYMENTDATASOURCE).
 */
public class DBPrpJpackDetail extends PrpJpackDetailSchema {
    private static final long serialVersionUID = 1L;

    /**
     * Writes this object's fields as one new PrpJpackDetail row on the caller's pool, so the
     * insert joins whatever transaction the caller holds. Only the prepared statement is closed
     * here; the pool itself is neither opened nor closed.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into PrpJpackDetail(AccountFlag, AccountType, ApproveFlag, BackReason, Bank, BankAccount, BankCity, BankProv, BankType, BatchNo, CenterCode, CertiType, Fee, Flag, LogNo, MerSeqId, PackNo, PayDate, PayRefFee, Receiverfullname, ReconFee, ResNo, RouteNum, TaxFee, VisaSerialNo, VoucherNo, YearMonth) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        // Placeholders are filled strictly by position, so the 27 set calls below must follow the
        // column list order. Adding a column means adding the column name, a ? and a setter at the
        // same position.
        int index = 1;
        dbpool.setString(index++, getAccountFlag());
        dbpool.setString(index++, getAccountType());
        dbpool.setString(index++, getApproveFlag());
        dbpool.setString(index++, getBackReason());
        dbpool.setString(index++, getBank());
        dbpool.setString(index++, getBankAccount());
        dbpool.setString(index++, getBankCity());
        dbpool.setString(index++, getBankProv());
        dbpool.setString(index++, getBankType());
        dbpool.setString(index++, getBatchNo());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getCertiType());
        dbpool.setDouble(index++, getFee());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getLogNo());
        dbpool.setString(index++, getMerSeqId());
        dbpool.setString(index++, getPackNo());
        dbpool.setDateTime(index++, getPayDate());
        dbpool.setDouble(index++, getPayRefFee());
        dbpool.setString(index++, getReceiverfullname());
        dbpool.setDouble(index++, getReconFee());
        dbpool.setString(index++, getResNo());
        dbpool.setString(index++, getRouteNum());
        dbpool.setDouble(index++, getTaxFee());
        dbpool.setString(index++, getVisaSerialNo());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setString(index++, getYearMonth());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Rewrites every non-key column of the row identified by PackNo plus VisaSerialNo. Those two
     * fields are not in the SET list, so this method cannot change a row's key.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = " Update PrpJpackDetail Set AccountFlag = ?, AccountType = ?, ApproveFlag = ?, BackReason = ?, Bank = ?, BankAccount = ?, BankCity = ?, BankProv = ?, BankType = ?, BatchNo = ?, CenterCode = ?, CertiType = ?, Fee = ?, Flag = ?, LogNo = ?, MerSeqId = ?, PayDate = ?, PayRefFee = ?, Receiverfullname = ?, ReconFee = ?, ResNo = ?, RouteNum = ?, TaxFee = ?, VoucherNo = ?, YearMonth = ? Where PackNo = ? and VisaSerialNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getAccountFlag());
        dbpool.setString(index++, getAccountType());
        dbpool.setString(index++, getApproveFlag());
        dbpool.setString(index++, getBackReason());
        dbpool.setString(index++, getBank());
        dbpool.setString(index++, getBankAccount());
        dbpool.setString(index++, getBankCity());
        dbpool.setString(index++, getBankProv());
        dbpool.setString(index++, getBankType());
        dbpool.setString(index++, getBatchNo());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getCertiType());
        dbpool.setDouble(index++, getFee());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getLogNo());
        dbpool.setString(index++, getMerSeqId());
        dbpool.setDateTime(index++, getPayDate());
        dbpool.setDouble(index++, getPayRefFee());
        dbpool.setString(index++, getReceiverfullname());
        dbpool.setDouble(index++, getReconFee());
        dbpool.setString(index++, getResNo());
        dbpool.setString(index++, getRouteNum());
        dbpool.setDouble(index++, getTaxFee());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setString(index++, getYearMonth());
        // The key values are bound last because the WHERE placeholders come after all 25 SET
        // placeholders, at positions 26 and 27.
        dbpool.setString(index++, getPackNo());
        dbpool.setString(index++, getVisaSerialNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Convenience form for callers without a pool. It opens one on the data source named by the
     * PAYMENTDATASOURCE property and closes it in finally, so the connection is released even when
     * the query throws.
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
        // Labels are lowercased so the contains checks below match however the SELECT or the
        // driver cases them, and an alias counts by its label. Example: "SELECT PackNo, Fee FROM
        // PrpJpackDetail" yields {packno, fee}, so each schema gets only PackNo and Fee and its
        // other 25 fields keep their defaults.
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        // Checking the label set first means the ResultSet is never asked for a column the SELECT
        // did not return. Numeric and date columns are also read with getString, which leaves
        // conversion to the driver and the schema setter. With no rows, the returned Vector is
        // empty.
        while (resultSet.next()) {
            // Results are plain PrpJpackDetailSchema objects, not DBPrpJpackDetail, so they carry
            // data but none of these database methods.
            PrpJpackDetailSchema schema = new PrpJpackDetailSchema();
            if (columns.contains("accountflag")) schema.setAccountFlag(resultSet.getString("AccountFlag"));
            if (columns.contains("accounttype")) schema.setAccountType(resultSet.getString("AccountType"));
            if (columns.contains("approveflag")) schema.setApproveFlag(resultSet.getString("ApproveFlag"));
            if (columns.contains("backreason")) schema.setBackReason(resultSet.getString("BackReason"));
            if (columns.contains("bank")) schema.setBank(resultSet.getString("Bank"));
            if (columns.contains("bankaccount")) schema.setBankAccount(resultSet.getString("BankAccount"));
            if (columns.contains("bankcity")) schema.setBankCity(resultSet.getString("BankCity"));
            if (columns.contains("bankprov")) schema.setBankProv(resultSet.getString("BankProv"));
            if (columns.contains("banktype")) schema.setBankType(resultSet.getString("BankType"));
            if (columns.contains("batchno")) schema.setBatchNo(resultSet.getString("BatchNo"));
            if (columns.contains("centercode")) schema.setCenterCode(resultSet.getString("CenterCode"));
            if (columns.contains("certitype")) schema.setCertiType(resultSet.getString("CertiType"));
            if (columns.contains("fee")) schema.setFee(resultSet.getString("Fee"));
            if (columns.contains("flag")) schema.setFlag(resultSet.getString("Flag"));
            if (columns.contains("logno")) schema.setLogNo(resultSet.getString("LogNo"));
            if (columns.contains("merseqid")) schema.setMerSeqId(resultSet.getString("MerSeqId"));
            if (columns.contains("packno")) schema.setPackNo(resultSet.getString("PackNo"));
            if (columns.contains("paydate")) schema.setPayDate(resultSet.getString("PayDate"));
            if (columns.contains("payreffee")) schema.setPayRefFee(resultSet.getString("PayRefFee"));
            if (columns.contains("receiverfullname")) schema.setReceiverfullname(resultSet.getString("Receiverfullname"));
            if (columns.contains("reconfee")) schema.setReconFee(resultSet.getString("ReconFee"));
            if (columns.contains("resno")) schema.setResNo(resultSet.getString("ResNo"));
            if (columns.contains("routenum")) schema.setRouteNum(resultSet.getString("RouteNum"));
            if (columns.contains("taxfee")) schema.setTaxFee(resultSet.getString("TaxFee"));
            if (columns.contains("visaserialno")) schema.setVisaSerialNo(resultSet.getString("VisaSerialNo"));
            if (columns.contains("voucherno")) schema.setVoucherNo(resultSet.getString("VoucherNo"));
            if (columns.contains("yearmonth")) schema.setYearMonth(resultSet.getString("YearMonth"));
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
     * returns for strWhere, so strWhere is a condition fragment, not a full statement.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        return count(dbpool, " SELECT COUNT(*) FROM PrpJpackDetail WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    /**
     * Reads column 1 of the first row only. If no row comes back, the result stays 0.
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
     * Counts over PrpJpackDetail, prpjpackmain and prpjplanfee listed with commas and no join
     * condition of its own, so the where text must link the tables. Without that, SQL counts the
     * cross product: 2 detail, 3 main and 4 planfee rows give 24.
     */
    public int getCountBack(String strWhere) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            return count(dbpool, " SELECT COUNT(*) FROM PrpJpackDetail,prpjpackmain,prpjplanfee WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
        } finally {
            dbpool.close();
        }
    }

    /**
     * Queries the same table as getCount(String) under an unquoted lower-case name, which SQL does
     * not treat as a different identifier. It opens and closes its own pool rather than taking the
     * caller's.
     */
    public int getSinPayCount(String strWhere) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            return count(dbpool, " SELECT COUNT(*) FROM prpjpackdetail WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
        } finally {
            dbpool.close();
        }
    }

    /**
     * Delegates unchanged. A joined SELECT passed here is still mapped only through this table's
     * labels, and where two returned columns share a label such as BatchNo, getString by label
     * reads the first of them.
     */
    public Vector findByConditionsBack(String strSQL) throws Exception {
        return findByConditions(strSQL);
    }

    public Vector findSinPayByConditions(String strSQL) throws Exception {
        return findByConditions(strSQL);
    }

    /**
     * Runs on the caller's pool, so it can share that pool's transaction; strSQL alone decides
     * what is read.
     */
    public Vector querySinPayStatTCondi(DbPool dbpool, String strSQL) throws Exception {
        return findByConditions(dbpool, strSQL);
    }

    /**
     * Delegates to the pooled finder. Given "SELECT DISTINCT BatchNo FROM PrpJpackDetail", each
     * returned schema holds only BatchNo, one schema per distinct value.
     */
    public Vector findDistinctBatchNoByConditions(DbPool dbpool, String strSQL) throws Exception {
        return findByConditions(dbpool, strSQL);
    }

}

/*
 * Maps rows of table PrpJsxfPayHis to and from the fields this class inherits from
 * PrpJsxfPayHisSchema. Writes run on a DbPool the caller passes in, and the caller opens and
 * closes that pool. Each read overload that takes only SQL text opens a pool on the
 * PAYMENTDATASOURCE property, delegates to the pool-taking overload, and closes the pool in
 * finally. findByConditions returns fresh PrpJsxfPayHisSchema objects in a Vector. The count
 * methods return a single integer from a COUNT(*) query.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJsxfPayHisSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Commission (手续费) pay record: reads and writes table PrpJsxfPayHis (data source PAYMENTDATASOURCE).
 */
public class DBPrpJsxfPayHis extends PrpJsxfPayHisSchema {
    private static final long serialVersionUID = 1L;

    public void insert(DbPool dbpool) throws Exception {
        // Thirteen placeholders with VisaSerialNo first. The setters below follow this exact
        // column order, because the index only counts upward.
        String strSQL = " Insert Into PrpJsxfPayHis(VisaSerialNo, PayStatus, UpperComCode, PayAmount, Receiverfullname, Bank, BankAccount, BankCity, BankProv, BankType, AccountFlag, AccountType, RouteNum) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getVisaSerialNo());
        dbpool.setString(index++, getPayStatus());
        dbpool.setString(index++, getUpperComCode());
        // The amount is the only value bound as a double.
        dbpool.setDouble(index++, getPayAmount());
        dbpool.setString(index++, getReceiverfullname());
        dbpool.setString(index++, getBank());
        dbpool.setString(index++, getBankAccount());
        dbpool.setString(index++, getBankCity());
        dbpool.setString(index++, getBankProv());
        dbpool.setString(index++, getBankType());
        dbpool.setString(index++, getAccountFlag());
        dbpool.setString(index++, getAccountType());
        dbpool.setString(index++, getRouteNum());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void update(DbPool dbpool) throws Exception {
        // Every column except VisaSerialNo is overwritten, and VisaSerialNo is bound last as the
        // match key. A serial number cannot be changed here, and all rows sharing it receive the
        // same values.
        String strSQL = " Update PrpJsxfPayHis Set PayStatus = ?, UpperComCode = ?, PayAmount = ?, Receiverfullname = ?, Bank = ?, BankAccount = ?, BankCity = ?, BankProv = ?, BankType = ?, AccountFlag = ?, AccountType = ?, RouteNum = ? Where VisaSerialNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getPayStatus());
        dbpool.setString(index++, getUpperComCode());
        dbpool.setDouble(index++, getPayAmount());
        dbpool.setString(index++, getReceiverfullname());
        dbpool.setString(index++, getBank());
        dbpool.setString(index++, getBankAccount());
        dbpool.setString(index++, getBankCity());
        dbpool.setString(index++, getBankProv());
        dbpool.setString(index++, getBankType());
        dbpool.setString(index++, getAccountFlag());
        dbpool.setString(index++, getAccountType());
        dbpool.setString(index++, getRouteNum());
        dbpool.setString(index++, getVisaSerialNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens and closes its own connection, with the close in finally so a failed query still
     * releases it. The argument is a whole SELECT statement.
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
        // Holds the lower-cased labels of the columns the SELECT returned, so a row read can use
        // partial column lists. For example, SELECT PayStatus, RouteNum yields {"paystatus",
        // "routenum"}, and only setPayStatus and setRouteNum run for each row. A column selected
        // under an alias is skipped unless the alias matches one of these names.
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        while (resultSet.next()) {
            PrpJsxfPayHisSchema schema = new PrpJsxfPayHisSchema();
            if (columns.contains("visaserialno")) schema.setVisaSerialNo(resultSet.getString("VisaSerialNo"));
            if (columns.contains("paystatus")) schema.setPayStatus(resultSet.getString("PayStatus"));
            if (columns.contains("uppercomcode")) schema.setUpperComCode(resultSet.getString("UpperComCode"));
            // The amount is fetched with getString, unlike the setDouble used when writing.
            if (columns.contains("payamount")) schema.setPayAmount(resultSet.getString("PayAmount"));
            if (columns.contains("receiverfullname")) schema.setReceiverfullname(resultSet.getString("Receiverfullname"));
            if (columns.contains("bank")) schema.setBank(resultSet.getString("Bank"));
            if (columns.contains("bankaccount")) schema.setBankAccount(resultSet.getString("BankAccount"));
            if (columns.contains("bankcity")) schema.setBankCity(resultSet.getString("BankCity"));
            if (columns.contains("bankprov")) schema.setBankProv(resultSet.getString("BankProv"));
            if (columns.contains("banktype")) schema.setBankType(resultSet.getString("BankType"));
            if (columns.contains("accountflag")) schema.setAccountFlag(resultSet.getString("AccountFlag"));
            if (columns.contains("accounttype")) schema.setAccountType(resultSet.getString("AccountType"));
            if (columns.contains("routenum")) schema.setRouteNum(resultSet.getString("RouteNum"));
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

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        // The text after WHERE is whatever SqlUtils.getWherePartForGetCount makes of strWhere.
        return count(dbpool, " SELECT COUNT(*) FROM PrpJsxfPayHis WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    /**
     * Returns the first column of the first row, or 0 when the query yields no row.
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

    public int getSxfUpdateCount(String strWhere) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The count runs over the comma join of PrpJsxfPayHis and PrpJcommissionFlog, with no
            // join condition of its own, so strWhere has to supply any link between them. It
            // always uses a pool opened here.
            return count(dbpool, " SELECT COUNT(*) FROM PrpJsxfPayHis,PrpJcommissionFlog WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
        } finally {
            dbpool.close();
        }
    }

}

/*
 * Reads and writes CICommissionPolicy rows on the payment data source. insert binds this object's
 * fields into a single prepared INSERT on a caller's pool. findByConditions runs a caller-built
 * SELECT and maps each row onto a fresh schema, using only the columns present in the result.
 * getCount wraps a where part in a COUNT query. The overloads taking no DbPool open and close a
 * connection of their own.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.CICommissionPolicySchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Commission platform policy lines: reads and writes table CICommissionPolicy (data source PAYMENTDATASOURCE).
 */
public class DBCICommissionPolicy extends CICommissionPolicySchema {
    private static final long serialVersionUID = 1L;

    public void insert(DbPool dbpool) throws Exception {
        // The column list fixes the order of the thirteen binds below.
        String strSQL = " Insert Into CICommissionPolicy(PayPreConfirmSequenceNo, SerialNo, ConfirmSequenceNo, SubordinateCode, Coverage, PolicyNo, InsuredName, BillDate, EffectiveDate, ExpireDate, CommissionRate, CommissionCharge, Premium) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        // The parameter index grows with each call, so the setter order must follow the column
        // list exactly.
        int index = 1;
        dbpool.setString(index++, getPayPreConfirmSequenceNo());
        dbpool.setString(index++, getSerialNo());
        dbpool.setString(index++, getConfirmSequenceNo());
        dbpool.setString(index++, getSubordinateCode());
        dbpool.setString(index++, getCoverage());
        dbpool.setString(index++, getPolicyNo());
        dbpool.setString(index++, getInsuredName());
        // BillDate, EffectiveDate and ExpireDate are bound as date-times, then the rate, charge
        // and premium as doubles.
        dbpool.setDateTime(index++, getBillDate());
        dbpool.setDateTime(index++, getEffectiveDate());
        dbpool.setDateTime(index++, getExpireDate());
        dbpool.setDouble(index++, getCommissionRate());
        dbpool.setDouble(index++, getCommissionCharge());
        dbpool.setDouble(index++, getPremium());
        dbpool.executePreparedUpdate();
        // The statement is closed right after the update, ready for the next prepareStatement on
        // the pool.
        dbpool.closePreparedStatement();
    }

    public Vector findByConditions(String strSQL) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The connection opened above is closed in finally whether or not the query succeeds.
            return findByConditions(dbpool, strSQL);
        } finally {
            dbpool.close();
        }
    }

    /** Runs the full SELECT and fills one schema a row from the columns the SELECT returns. */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws Exception {
        Vector vector = new Vector();
        // strSQL is run as given, so it must include the SELECT and FROM parts.
        ResultSet resultSet = dbpool.query(strSQL);
        ResultSetMetaData meta = resultSet.getMetaData();
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            // Lower-cased labels let the checks below match columns whatever case or alias case
            // the SELECT used.
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        while (resultSet.next()) {
            CICommissionPolicySchema schema = new CICommissionPolicySchema();
            // A column missing from the result is skipped rather than read, so partial SELECTs
            // work and unread fields keep their defaults.
            if (columns.contains("paypreconfirmsequenceno")) schema.setPayPreConfirmSequenceNo(resultSet.getString("PayPreConfirmSequenceNo"));
            if (columns.contains("serialno")) schema.setSerialNo(resultSet.getString("SerialNo"));
            if (columns.contains("confirmsequenceno")) schema.setConfirmSequenceNo(resultSet.getString("ConfirmSequenceNo"));
            if (columns.contains("subordinatecode")) schema.setSubordinateCode(resultSet.getString("SubordinateCode"));
            if (columns.contains("coverage")) schema.setCoverage(resultSet.getString("Coverage"));
            if (columns.contains("policyno")) schema.setPolicyNo(resultSet.getString("PolicyNo"));
            if (columns.contains("insuredname")) schema.setInsuredName(resultSet.getString("InsuredName"));
            if (columns.contains("billdate")) schema.setBillDate(resultSet.getString("BillDate"));
            if (columns.contains("effectivedate")) schema.setEffectiveDate(resultSet.getString("EffectiveDate"));
            if (columns.contains("expiredate")) schema.setExpireDate(resultSet.getString("ExpireDate"));
            if (columns.contains("commissionrate")) schema.setCommissionRate(resultSet.getString("CommissionRate"));
            if (columns.contains("commissioncharge")) schema.setCommissionCharge(resultSet.getString("CommissionCharge"));
            if (columns.contains("premium")) schema.setPremium(resultSet.getString("Premium"));
            // Each row becomes a new schema object, not a DB object.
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
        // The where part goes through SqlUtils.getWherePartForGetCount before being appended.
        return count(dbpool, " SELECT COUNT(*) FROM CICommissionPolicy WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    private int count(DbPool dbpool, String strSQL) throws Exception {
        int count = 0;
        ResultSet resultSet = dbpool.query(strSQL);
        // With no result row the count stays 0.
        if (resultSet.next()) {
            count = resultSet.getInt(1);
        }
        resultSet.close();
        return count;
    }

}

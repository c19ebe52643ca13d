/*
 * Reads and writes CICommissionEndorsement rows. insert writes this object's own fields through
 * one prepared statement on a caller's pool. findByConditions runs a full SELECT and turns each
 * row into a new schema, filling only the columns the SELECT returned. getCount counts rows
 * matching a where part. The overloads without a DbPool open the payment data source and close it
 * themselves.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.CICommissionEndorsementSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Commission platform endorsement lines: reads and writes table CICommissionEndorsement (data source PAYMENTDATASOURCE).
 */
public class DBCICommissionEndorsement extends CICommissionEndorsementSchema {
    private static final long serialVersionUID = 1L;

    public void insert(DbPool dbpool) throws Exception {
        // Thirteen columns, bound in the same order as this column list.
        String strSQL = " Insert Into CICommissionEndorsement(PayPreConfirmSequenceNo, SerialNo, AmendConfirmNo, SubordinateCode, Coverage, EndorsementNo, InsuredName, EndorsementDate, EffectiveTime, ExpireDate, CommissionRate, RebateCommissionCharge, RebatePremium) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        // The index counter advances with each bind, so moving or adding a setter call shifts
        // every later parameter.
        int index = 1;
        dbpool.setString(index++, getPayPreConfirmSequenceNo());
        dbpool.setString(index++, getSerialNo());
        dbpool.setString(index++, getAmendConfirmNo());
        dbpool.setString(index++, getSubordinateCode());
        dbpool.setString(index++, getCoverage());
        dbpool.setString(index++, getEndorsementNo());
        dbpool.setString(index++, getInsuredName());
        // The three dates are bound through setDateTime and the three amounts after them through
        // setDouble; the rest are bound as strings.
        dbpool.setDateTime(index++, getEndorsementDate());
        dbpool.setDateTime(index++, getEffectiveTime());
        dbpool.setDateTime(index++, getExpireDate());
        dbpool.setDouble(index++, getCommissionRate());
        dbpool.setDouble(index++, getRebateCommissionCharge());
        dbpool.setDouble(index++, getRebatePremium());
        dbpool.executePreparedUpdate();
        // Closes the statement so the next prepareStatement on this pool starts fresh.
        dbpool.closePreparedStatement();
    }

    public Vector findByConditions(String strSQL) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The connection opened above is closed in finally, even if the query throws.
            return findByConditions(dbpool, strSQL);
        } finally {
            dbpool.close();
        }
    }

    /** Runs the full SELECT and fills one schema a row from the columns the SELECT returns. */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws Exception {
        Vector vector = new Vector();
        // strSQL must be a full statement; nothing is prepended here.
        ResultSet resultSet = dbpool.query(strSQL);
        ResultSetMetaData meta = resultSet.getMetaData();
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            // Column labels are lower-cased so the checks below match whatever case the SELECT
            // used.
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        while (resultSet.next()) {
            CICommissionEndorsementSchema schema = new CICommissionEndorsementSchema();
            // Each field is read only when its column is in the result set, so a SELECT naming a
            // few columns fills those and leaves the others at their defaults instead of failing.
            if (columns.contains("paypreconfirmsequenceno")) schema.setPayPreConfirmSequenceNo(resultSet.getString("PayPreConfirmSequenceNo"));
            if (columns.contains("serialno")) schema.setSerialNo(resultSet.getString("SerialNo"));
            if (columns.contains("amendconfirmno")) schema.setAmendConfirmNo(resultSet.getString("AmendConfirmNo"));
            if (columns.contains("subordinatecode")) schema.setSubordinateCode(resultSet.getString("SubordinateCode"));
            if (columns.contains("coverage")) schema.setCoverage(resultSet.getString("Coverage"));
            if (columns.contains("endorsementno")) schema.setEndorsementNo(resultSet.getString("EndorsementNo"));
            if (columns.contains("insuredname")) schema.setInsuredName(resultSet.getString("InsuredName"));
            if (columns.contains("endorsementdate")) schema.setEndorsementDate(resultSet.getString("EndorsementDate"));
            if (columns.contains("effectivetime")) schema.setEffectiveTime(resultSet.getString("EffectiveTime"));
            if (columns.contains("expiredate")) schema.setExpireDate(resultSet.getString("ExpireDate"));
            if (columns.contains("commissionrate")) schema.setCommissionRate(resultSet.getString("CommissionRate"));
            if (columns.contains("rebatecommissioncharge")) schema.setRebateCommissionCharge(resultSet.getString("RebateCommissionCharge"));
            if (columns.contains("rebatepremium")) schema.setRebatePremium(resultSet.getString("RebatePremium"));
            // The rows are new schema objects, not DB objects.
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
        // The where part is passed through SqlUtils.getWherePartForGetCount before being appended
        // after WHERE.
        return count(dbpool, " SELECT COUNT(*) FROM CICommissionEndorsement WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    private int count(DbPool dbpool, String strSQL) throws Exception {
        int count = 0;
        ResultSet resultSet = dbpool.query(strSQL);
        // Returns 0 when the query yields no row.
        if (resultSet.next()) {
            count = resultSet.getInt(1);
        }
        resultSet.close();
        return count;
    }

}

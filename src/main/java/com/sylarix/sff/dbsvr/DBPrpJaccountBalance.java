/*
 * Maps PrpJaccountBalance rows to and from the inherited schema fields. Rows are keyed by
 * ThirdType, Yearmonth and CenterCode together. insert and update bind this object's getters on a
 * pool the caller opened. The finder and counter each pair a form that opens and closes its own
 * pool from the PAYMENTDATASOURCE property with a form that runs on a pool it is given.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJaccountBalanceSchema;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * Third-party account balance against the ledger: reads and writes table PrpJaccountBalance (data source PAYMENTDATASOURCE).
 */
public class DBPrpJaccountBalance extends PrpJaccountBalanceSchema {
    private static final long serialVersionUID = 1L;

    /**
     * The two balances are bound as doubles and OperatorDate through setDateTime. index++ numbers
     * the six placeholders 1 to 6, so the setter calls must keep the order of the column list.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into PrpJaccountBalance(ThirdType, Yearmonth, CenterCode, GyBalance, ThirdBalance, OperatorDate) values(?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getThirdType());
        dbpool.setString(index++, getYearmonth());
        dbpool.setString(index++, getCenterCode());
        dbpool.setDouble(index++, getGyBalance());
        dbpool.setDouble(index++, getThirdBalance());
        dbpool.setDateTime(index++, getOperatorDate());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void update(DbPool dbpool) throws Exception {
        // Only the two balances and OperatorDate change. The three key columns are bound last, as
        // placeholders 4 to 6, to pick the row, so this method cannot change a row's key. The
        // update count is not checked here.
        String strSQL = " Update PrpJaccountBalance Set GyBalance = ?, ThirdBalance = ?, OperatorDate = ? Where ThirdType = ? and Yearmonth = ? and CenterCode = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setDouble(index++, getGyBalance());
        dbpool.setDouble(index++, getThirdBalance());
        dbpool.setDateTime(index++, getOperatorDate());
        dbpool.setString(index++, getThirdType());
        dbpool.setString(index++, getYearmonth());
        dbpool.setString(index++, getCenterCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool from PAYMENTDATASOURCE for this query alone and closes it in finally. strSQL
     * must be a complete SELECT.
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
        // Labels go into the set in lowercase, so the checks below match whatever case the driver
        // reports.
        ResultSetMetaData meta = resultSet.getMetaData();
        Set columns = new HashSet();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            columns.add(meta.getColumnLabel(i).toLowerCase());
        }
        while (resultSet.next()) {
            PrpJaccountBalanceSchema schema = new PrpJaccountBalanceSchema();
            // Every field is read as a string, the two balances and OperatorDate included, and
            // only when its column is in the SELECT. For example, a SELECT of ThirdType and
            // GyBalance leaves the other four fields unset.
            if (columns.contains("thirdtype")) schema.setThirdType(resultSet.getString("ThirdType"));
            if (columns.contains("yearmonth")) schema.setYearmonth(resultSet.getString("Yearmonth"));
            if (columns.contains("centercode")) schema.setCenterCode(resultSet.getString("CenterCode"));
            if (columns.contains("gybalance")) schema.setGyBalance(resultSet.getString("GyBalance"));
            if (columns.contains("thirdbalance")) schema.setThirdBalance(resultSet.getString("ThirdBalance"));
            if (columns.contains("operatordate")) schema.setOperatorDate(resultSet.getString("OperatorDate"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Opens a pool, delegates to getCount, and closes the pool in finally.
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
     * The condition after WHERE is the result of SqlUtils.getWherePartForGetCount(strWhere), so
     * that result must not start with WHERE.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        return count(dbpool, " SELECT COUNT(*) FROM PrpJaccountBalance WHERE " + SqlUtils.getWherePartForGetCount(strWhere));
    }

    /**
     * Returns COUNT(*) from the first row, or 0 when no row comes back.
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

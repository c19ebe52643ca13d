/*
 * Reads PrpDcompany rows through a DbPool in three ways: getInfo copies one company row into this
 * object's inherited PrpDcompanySchema fields, findByConditions maps each row of a caller-written
 * SELECT, optionally with bound values, to a new PrpDcompanySchema, and getCount counts rows under
 * a WHERE condition. Methods taking a pool leave its life to the caller. The String-only forms
 * open a pool on the PAYMENTDATASOURCE property and close it in finally, even when the query
 * throws.
 */
package com.sylarix.utiall.dbsvr;

import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * PrpDcompany (companies) table access, old style: the loaded row is this object.
 */
public class DBPrpDcompany extends PrpDcompanySchema {

    /**
     * Loads the row of that ComCode into this object: 0 when found, 100 when not.
     */
    public int getInfo(DbPool pool, String comCode) throws Exception {
        // All eleven columns are read back by label below, so a column dropped from this list
        // makes rs.getString throw an SQLException.
        pool.prepareStatement("Select ComCode, ComCName, ComEName, AddressCName, ServicePhone, TaxNumber, UpperComCode, ComLevel, CenterFlag, ValidStatus, Flag From PrpDcompany Where ComCode = ?");
        pool.setString(1, comCode);
        ResultSet rs = pool.executePreparedQuery();
        // 100 means no row with that ComCode; this object's fields then keep whatever they held
        // before the call.
        int result = 100;
        if (rs.next()) {
            setComCode(rs.getString("ComCode"));
            setComCName(rs.getString("ComCName"));
            setComEName(rs.getString("ComEName"));
            setAddressCName(rs.getString("AddressCName"));
            setServicePhone(rs.getString("ServicePhone"));
            setTaxNumber(rs.getString("TaxNumber"));
            setUpperComCode(rs.getString("UpperComCode"));
            setComLevel(rs.getString("ComLevel"));
            setCenterFlag(rs.getString("CenterFlag"));
            setValidStatus(rs.getString("ValidStatus"));
            setFlag(rs.getString("Flag"));
            result = 0;
        }
        rs.close();
        // The result set is closed first, then the statement prepared above.
        pool.closePreparedStatement();
        return result;
    }

    /**
     * Opens its own pool for one lookup; the value returned by the pool form is kept while finally
     * closes the pool.
     */
    public int getInfo(String comCode) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return getInfo(pool, comCode);
        } finally {
            pool.close();
        }
    }

    /**
     * Runs the whole SELECT strSQL on PrpDcompany and returns its rows as PrpDcompanySchemas.
     */
    public Vector findByConditions(DbPool pool, String strSQL) throws Exception {
        // An empty array means no placeholder gets a value, so strSQL should hold no ? marks.
        return findByConditions(pool, strSQL, new String[0]);
    }

    /**
     * As above, with the SELECT's ? placeholders bound to values in order.
     */
    public Vector findByConditions(DbPool pool, String strSQL, String[] values) throws Exception {
        Vector v = new Vector();
        // The values go to pool.query together with the text; values[0] is meant for the first ?,
        // values[1] for the second, and so on.
        ResultSet rs = pool.query(strSQL, values);
        // Every one of the eleven columns is read by label, so the SELECT must return all of them;
        // no rows gives an empty Vector.
        while (rs.next()) {
            PrpDcompanySchema s = new PrpDcompanySchema();
            s.setComCode(rs.getString("ComCode"));
            s.setComCName(rs.getString("ComCName"));
            s.setComEName(rs.getString("ComEName"));
            s.setAddressCName(rs.getString("AddressCName"));
            s.setServicePhone(rs.getString("ServicePhone"));
            s.setTaxNumber(rs.getString("TaxNumber"));
            s.setUpperComCode(rs.getString("UpperComCode"));
            s.setComLevel(rs.getString("ComLevel"));
            s.setCenterFlag(rs.getString("CenterFlag"));
            s.setValidStatus(rs.getString("ValidStatus"));
            s.setFlag(rs.getString("Flag"));
            v.add(s);
        }
        rs.close();
        pool.closePreparedStatement();
        return v;
    }

    /**
     * Opens and closes a pool around one unbound query, passing through the empty-values form
     * above.
     */
    public Vector findByConditions(String strSQL) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return findByConditions(pool, strSQL);
        } finally {
            pool.close();
        }
    }

    public int getCount(DbPool pool, String strWhere) throws Exception {
        // strWhere follows WHERE directly: "ComLevel = '1'" counts the PrpDcompany rows with that
        // level.
        ResultSet rs = pool.query("SELECT COUNT(*) FROM PrpDcompany WHERE " + strWhere);
        int count = 0;
        if (rs.next())
            count = rs.getInt(1);
        rs.close();
        return count;
    }

    public int getCount(String strWhere) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return getCount(pool, strWhere);
        } finally {
            pool.close();
        }
    }
}

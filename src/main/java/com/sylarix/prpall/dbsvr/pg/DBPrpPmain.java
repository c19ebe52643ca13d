/*
 * Reads PrpPmain rows into PrpPmainSchema objects on a DbPool supplied and kept open by the
 * caller. Each of getCount and findByConditions has a plain-SQL form that passes null values to a
 * form taking an array bound to the ? marks in order. findByConditions creates one schema per row
 * and fills it through fill. When values are given, the prepared statement is closed in the
 * finally block along with the ResultSet.
 */
package com.sylarix.prpall.dbsvr.pg;

import com.sylarix.prpall.schema.PrpPmainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpPmain for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpPmain extends PrpPmainSchema {

    /**
     * These twenty labels must stay in step with fill, which reads each one by name from whatever
     * SELECT ran.
     */
    private static final String COLUMNS = "EndorseNo, PolicyNo, RiskCode, ClassCode, ComCode, Currency, ChgPremium, ChgNoTaxPremium, ChgTaxFee, ChgZeroTaxPremium, AgentCode, AppliCode, AppliName, BusinessNature, CoinsFlag, EndDate, Handler1Code, HandlerCode, InsuredCode, InsuredName";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        // Passing null selects the unbound path, on which only the ResultSet is closed afterwards.
        return getCount(db, iWherePart, null);
    }

    /** As getCount, the ? marks of the condition bound to the values in order. */
    public int getCount(DbPool db, String iWherePart, String[] values) throws Exception {
        // With values {"P1"} and condition PolicyNo = ?, the count runs over rows whose PolicyNo
        // is P1.
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpPmain WHERE " + iWherePart, values);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
            // The values test decides whether there is a prepared statement to close, and the
            // close runs whether the count succeeded or threw.
            if (values != null) {
                db.closePreparedStatement();
            }
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpPmain and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // Delegates with null values, so the SQL text must carry no ? marks.
        return findByConditions(db, strSQL, null);
    }

    /** As findByConditions, the ? marks of the SQL bound to the values in order. */
    public Vector findByConditions(DbPool db, String strSQL, String[] values) throws Exception {
        // A bare condition such as ComCode = ? becomes the WHERE clause of a SELECT over COLUMNS,
        // and its marks are still bound from values.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpPmain WHERE " + strSQL;
        }
        Vector v = new Vector();
        // The same values array serves the caller's own SELECT text too, so its marks are bound in
        // the same order.
        ResultSet rs = db.query(strSQL, values);
        try {
            while (rs.next()) {
                PrpPmainSchema s = new PrpPmainSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
            if (values != null) {
                db.closePreparedStatement();
            }
        }
        return v;
    }

    /**
     * Text columns pass through as stored, and any null column becomes "".
     */
    static void fill(PrpPmainSchema s, ResultSet rs) throws Exception {
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setRiskCode(rs.getString("RiskCode") == null ? "" : rs.getString("RiskCode"));
        s.setClassCode(rs.getString("ClassCode") == null ? "" : rs.getString("ClassCode"));
        s.setComCode(rs.getString("ComCode") == null ? "" : rs.getString("ComCode"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        // The four premium and tax columns are read as doubles and printed by String.valueOf, so
        // 1000 becomes "1000.0".
        s.setChgPremium(rs.getString("ChgPremium") == null ? "" : String.valueOf(rs.getDouble("ChgPremium")));
        s.setChgNoTaxPremium(rs.getString("ChgNoTaxPremium") == null ? "" : String.valueOf(rs.getDouble("ChgNoTaxPremium")));
        s.setChgTaxFee(rs.getString("ChgTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgTaxFee")));
        s.setChgZeroTaxPremium(rs.getString("ChgZeroTaxPremium") == null ? "" : String.valueOf(rs.getDouble("ChgZeroTaxPremium")));
        s.setAgentCode(rs.getString("AgentCode") == null ? "" : rs.getString("AgentCode"));
        s.setAppliCode(rs.getString("AppliCode") == null ? "" : rs.getString("AppliCode"));
        s.setAppliName(rs.getString("AppliName") == null ? "" : rs.getString("AppliName"));
        s.setBusinessNature(rs.getString("BusinessNature") == null ? "" : rs.getString("BusinessNature"));
        s.setCoinsFlag(rs.getString("CoinsFlag") == null ? "" : rs.getString("CoinsFlag"));
        // EndDate alone is read with getDate, giving yyyy-mm-dd text or "" when null.
        s.setEndDate(rs.getDate("EndDate") == null ? "" : rs.getDate("EndDate").toString());
        s.setHandler1Code(rs.getString("Handler1Code") == null ? "" : rs.getString("Handler1Code"));
        s.setHandlerCode(rs.getString("HandlerCode") == null ? "" : rs.getString("HandlerCode"));
        s.setInsuredCode(rs.getString("InsuredCode") == null ? "" : rs.getString("InsuredCode"));
        s.setInsuredName(rs.getString("InsuredName") == null ? "" : rs.getString("InsuredName"));
    }
}

/*
 * Maps one PrpCPmain row, keyed by PolicyNo, to and from the schema fields this class inherits.
 * getInfo selects the row into this object through fill, and update writes the fields back through
 * blankToNull. Both run on a DbPool the caller supplies, and the one-argument getInfo opens and
 * closes its own pool on the DDCCDATASOURCE property.
 */
package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCPmainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;

/**
 * Reads and writes table PrpCPmain for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCPmain extends PrpCPmainSchema {

    /**
     * Select list for getInfo; fill reads each of these names by label, so any column fill reads
     * must also appear here.
     */
    private static final String COLUMNS = "PolicyNo, ProposalNo, RiskCode, ClassCode, ComCode, StartDate, EndDate, SumPremium, Currency, PrintNo";

    /**
     * Binds values in the order of the ? marks, with the key PolicyNo last to match the WHERE; the
     * statement is closed even when the update throws.
     */
    public void update(DbPool db) throws Exception {
        db.prepareStatement("UPDATE PrpCPmain SET ProposalNo = ?, RiskCode = ?, ClassCode = ?, ComCode = ?, StartDate = ?, EndDate = ?, SumPremium = ?, Currency = ?, PrintNo = ? WHERE PolicyNo = ?");
        int j = 1;
        db.setString(j++, getProposalNo());
        db.setString(j++, getRiskCode());
        db.setString(j++, getClassCode());
        db.setString(j++, getComCode());
        // Blank dates and amounts are written as SQL NULL, and other values are trimmed, so a
        // SumPremium of ' 150 ' is sent as '150'.
        db.setString(j++, blankToNull(getStartDate()));
        db.setString(j++, blankToNull(getEndDate()));
        db.setString(j++, blankToNull(getSumPremium()));
        db.setString(j++, getCurrency());
        db.setString(j++, getPrintNo());
        db.setString(j++, getPolicyNo());
        try {
            db.executePreparedUpdate();
        } finally {
            db.closePreparedStatement();
        }
    }

    /** Loads the row with the given key into this object; returns 0 when found, 100 when not. */
    public int getInfo(DbPool db, String iPolicyNo) throws Exception {
        db.prepareStatement("SELECT " + COLUMNS + " FROM PrpCPmain WHERE PolicyNo = ?");
        ResultSet rs = null;
        try {
            int j = 1;
            db.setString(j++, iPolicyNo);
            rs = db.executePreparedQuery();
            // When no row has the key, 100 is returned and this object's fields are left as they
            // were.
            if (!rs.next()) {
                return 100;
            }
            fill(this, rs);
            return 0;
        } finally {
            if (rs != null) {
                rs.close();
            }
            db.closePreparedStatement();
        }
    }

    public int getInfo(String iPolicyNo) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return getInfo(db, iPolicyNo);
        } finally {
            db.close();
        }
    }

    /**
     * Copies one row into s. SQL NULL becomes '', dates use java.sql.Date.toString (yyyy-mm-dd),
     * and the amount is reread as a double, so a stored 150 comes back as '150.0'.
     */
    static void fill(PrpCPmainSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setProposalNo(rs.getString("ProposalNo") == null ? "" : rs.getString("ProposalNo"));
        s.setRiskCode(rs.getString("RiskCode") == null ? "" : rs.getString("RiskCode"));
        s.setClassCode(rs.getString("ClassCode") == null ? "" : rs.getString("ClassCode"));
        s.setComCode(rs.getString("ComCode") == null ? "" : rs.getString("ComCode"));
        s.setStartDate(rs.getDate("StartDate") == null ? "" : rs.getDate("StartDate").toString());
        s.setEndDate(rs.getDate("EndDate") == null ? "" : rs.getDate("EndDate").toString());
        s.setSumPremium(rs.getString("SumPremium") == null ? "" : String.valueOf(rs.getDouble("SumPremium")));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setPrintNo(rs.getString("PrintNo") == null ? "" : rs.getString("PrintNo"));
    }

    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}

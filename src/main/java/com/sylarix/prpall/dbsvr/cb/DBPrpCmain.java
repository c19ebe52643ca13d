/*
 * Moves PrpCmain rows, keyed by PolicyNo, between the database and PrpCmainSchema objects. update
 * writes this object's fields back to its row, getInfo loads a row into this object, and getCount
 * and findByConditions query by condition, findByConditions building new schemas. Reads go through
 * fill, which turns NULLs into "" and numbers into double text. update goes the other way:
 * blankToNull turns blank date and number fields back into null. Apart from getInfo(String), each
 * method taking a DbPool uses the caller's pool and never closes it.
 */
package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCmainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCmain for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCmain extends PrpCmainSchema {

    /**
     * fill reads each of these names. getInfo, and findByConditions when given a bare condition,
     * select exactly this list.
     */
    private static final String COLUMNS = "PolicyNo, ProposalNo, RiskCode, ClassCode, ComCode, StartDate, EndDate, SumPremium, Currency, AppliCode, AppliName, InsuredCode, InsuredName, HandlerCode, Handler1Code, AgentCode, CoinsFlag, PrintNo, OperateDate, UnderWriteFlag, InputDate, UnderWriteDate, ContractNo, WxChannelCode, OthFlag, DisRate";

    public void update(DbPool db) throws Exception {
        // The 25 SET marks are bound first and PolicyNo last, so the setString calls below must
        // follow this column order exactly. PolicyNo itself is only matched, never changed.
        db.prepareStatement("UPDATE PrpCmain SET ProposalNo = ?, RiskCode = ?, ClassCode = ?, ComCode = ?, StartDate = ?, EndDate = ?, SumPremium = ?, Currency = ?, AppliCode = ?, AppliName = ?, InsuredCode = ?, InsuredName = ?, HandlerCode = ?, Handler1Code = ?, AgentCode = ?, CoinsFlag = ?, PrintNo = ?, OperateDate = ?, UnderWriteFlag = ?, InputDate = ?, UnderWriteDate = ?, ContractNo = ?, WxChannelCode = ?, OthFlag = ?, DisRate = ? WHERE PolicyNo = ?");
        int j = 1;
        db.setString(j++, getProposalNo());
        db.setString(j++, getRiskCode());
        db.setString(j++, getClassCode());
        db.setString(j++, getComCode());
        // Date and numeric fields pass through blankToNull, so "" or spaces bind as null. Text
        // fields such as ProposalNo or Currency are bound as they are, "" included.
        db.setString(j++, blankToNull(getStartDate()));
        db.setString(j++, blankToNull(getEndDate()));
        db.setString(j++, blankToNull(getSumPremium()));
        db.setString(j++, getCurrency());
        db.setString(j++, getAppliCode());
        db.setString(j++, getAppliName());
        db.setString(j++, getInsuredCode());
        db.setString(j++, getInsuredName());
        db.setString(j++, getHandlerCode());
        db.setString(j++, getHandler1Code());
        db.setString(j++, getAgentCode());
        db.setString(j++, getCoinsFlag());
        db.setString(j++, getPrintNo());
        db.setString(j++, blankToNull(getOperateDate()));
        db.setString(j++, getUnderWriteFlag());
        db.setString(j++, blankToNull(getInputDate()));
        db.setString(j++, blankToNull(getUnderWriteDate()));
        db.setString(j++, getContractNo());
        db.setString(j++, getWxChannelCode());
        db.setString(j++, getOthFlag());
        db.setString(j++, blankToNull(getDisRate()));
        // The 26th mark binds the key in the WHERE clause. The result of executePreparedUpdate is
        // not looked at here.
        db.setString(j++, getPolicyNo());
        try {
            db.executePreparedUpdate();
        } finally {
            // Runs even when the update throws, so the prepared statement is released on that path
            // too.
            db.closePreparedStatement();
        }
    }

    /** Loads the row with the given key into this object; returns 0 when found, 100 when not. */
    public int getInfo(DbPool db, String iPolicyNo) throws Exception {
        // Same 0/100 contract as the other lookups. The statement is closed in the finally on
        // every path, and a missing row leaves this object unchanged.
        db.prepareStatement("SELECT " + COLUMNS + " FROM PrpCmain WHERE PolicyNo = ?");
        ResultSet rs = null;
        try {
            int j = 1;
            db.setString(j++, iPolicyNo);
            rs = db.executePreparedQuery();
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

    /**
     * Opens a pool on DDCCDATASOURCE around getInfo(DbPool, String) and closes it in the finally,
     * whatever that call returns or throws.
     */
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
     * Passes null values: no ? marks are bound and the prepared statement is not closed by
     * getCount.
     */
    public int getCount(DbPool db, String iWherePart) throws Exception {
        return getCount(db, iWherePart, null);
    }

    /** As getCount, the ? marks of the condition bound to the values in order. */
    public int getCount(DbPool db, String iWherePart, String[] values) throws Exception {
        // The condition follows WHERE verbatim, for example "ComCode = ? AND RiskCode = ?" with a
        // two-element values array bound in that order.
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCmain WHERE " + iWherePart, values);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
            // Only the bound form closes the prepared statement; the plain form closes just the
            // result set.
            if (values != null) {
                db.closePreparedStatement();
            }
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCmain and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        return findByConditions(db, strSQL, null);
    }

    /** As findByConditions, the ? marks of the SQL bound to the values in order. */
    public Vector findByConditions(DbPool db, String strSQL, String[] values) throws Exception {
        // A bare condition is wrapped with COLUMNS and FROM PrpCmain. Anything starting with
        // SELECT, after trimming and in any case, runs as it is.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCmain WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL, values);
        try {
            while (rs.next()) {
                // One new schema per row, in result-set order; no rows give an empty Vector.
                PrpCmainSchema s = new PrpCmainSchema();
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
     * Dates come out as yyyy-mm-dd through java.sql.Date.toString. SumPremium and DisRate are read
     * as double, so a stored 0.85 gives "0.85" and 300 gives "300.0". Any NULL gives "".
     */
    static void fill(PrpCmainSchema s, ResultSet rs) throws Exception {
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setProposalNo(rs.getString("ProposalNo") == null ? "" : rs.getString("ProposalNo"));
        s.setRiskCode(rs.getString("RiskCode") == null ? "" : rs.getString("RiskCode"));
        s.setClassCode(rs.getString("ClassCode") == null ? "" : rs.getString("ClassCode"));
        s.setComCode(rs.getString("ComCode") == null ? "" : rs.getString("ComCode"));
        s.setStartDate(rs.getDate("StartDate") == null ? "" : rs.getDate("StartDate").toString());
        s.setEndDate(rs.getDate("EndDate") == null ? "" : rs.getDate("EndDate").toString());
        s.setSumPremium(rs.getString("SumPremium") == null ? "" : String.valueOf(rs.getDouble("SumPremium")));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        s.setAppliCode(rs.getString("AppliCode") == null ? "" : rs.getString("AppliCode"));
        s.setAppliName(rs.getString("AppliName") == null ? "" : rs.getString("AppliName"));
        s.setInsuredCode(rs.getString("InsuredCode") == null ? "" : rs.getString("InsuredCode"));
        s.setInsuredName(rs.getString("InsuredName") == null ? "" : rs.getString("InsuredName"));
        s.setHandlerCode(rs.getString("HandlerCode") == null ? "" : rs.getString("HandlerCode"));
        s.setHandler1Code(rs.getString("Handler1Code") == null ? "" : rs.getString("Handler1Code"));
        s.setAgentCode(rs.getString("AgentCode") == null ? "" : rs.getString("AgentCode"));
        s.setCoinsFlag(rs.getString("CoinsFlag") == null ? "" : rs.getString("CoinsFlag"));
        s.setPrintNo(rs.getString("PrintNo") == null ? "" : rs.getString("PrintNo"));
        s.setOperateDate(rs.getDate("OperateDate") == null ? "" : rs.getDate("OperateDate").toString());
        s.setUnderWriteFlag(rs.getString("UnderWriteFlag") == null ? "" : rs.getString("UnderWriteFlag"));
        s.setInputDate(rs.getDate("InputDate") == null ? "" : rs.getDate("InputDate").toString());
        s.setUnderWriteDate(rs.getDate("UnderWriteDate") == null ? "" : rs.getDate("UnderWriteDate").toString());
        s.setContractNo(rs.getString("ContractNo") == null ? "" : rs.getString("ContractNo"));
        s.setWxChannelCode(rs.getString("WxChannelCode") == null ? "" : rs.getString("WxChannelCode"));
        s.setOthFlag(rs.getString("OthFlag") == null ? "" : rs.getString("OthFlag"));
        s.setDisRate(rs.getString("DisRate") == null ? "" : String.valueOf(rs.getDouble("DisRate")));
    }

    /**
     * Returns null for null, empty or all-space input and the trimmed text otherwise. For example,
     * " 120.5 " gives "120.5".
     */
    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}

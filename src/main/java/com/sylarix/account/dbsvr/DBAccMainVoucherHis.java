/*
 * Reads AccMainVoucherHis rows. getCount counts the rows matching a raw condition,
 * findByConditions turns full rows into schemas through fill, and findCenterSizeByConditions keeps
 * only the five key columns of whatever SELECT it is given. fill reads the same 24 columns, with
 * the same null-to-"" and date-to-text handling, as DBAccMainVoucher.fill.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccMainVoucherHis for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccMainVoucherHis extends AccMainVoucherHisSchema {

    /**
     * In this class the list serves only as the default select list of findByConditions.
     */
    private static final String COLUMNS = "CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherType, GenerateWay, BranchCode, VoucherDate, AuxNumber, OperatorBranch, OperatorCode, ApproverBranch, ApproverCode, GeneBranch, GeneCode, ApproveDate, GeneDate, VoucherFlag, ErrorReason, Flag, ThirdVoucher, TreatyNo, SplitFlag";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        // The condition is appended as raw SQL text, so the caller must quote its values; the 0
        // fallback applies only if the count query returns no row.
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccMainVoucherHis WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on AccMainVoucherHis and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // Text starting with SELECT (in any case, ignoring leading spaces) runs unchanged;
        // anything else is wrapped as a WHERE condition on this table's 24 columns.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccMainVoucherHis WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                AccMainVoucherHisSchema s = new AccMainVoucherHisSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            // Only the result set is closed, because this plain query opens no prepared statement.
            rs.close();
        }
        return v;
    }

    /**
     * Runs a SELECT that yields voucher keys (CenterCode, AccBookType, AccBookCode, YearMonth,
     * VoucherNo) and returns one history header per row carrying them.
     */
    public Vector findCenterSizeByConditions(DbPool db, String strSQL) throws Exception {
        Vector v = new Vector();
        // Unlike findByConditions, this method adds no default: strSQL must be a full SELECT that
        // exposes the five key columns under those exact labels, and any other columns it returns
        // are ignored.
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                AccMainVoucherHisSchema s = new AccMainVoucherHisSchema();
                // Key values are trimmed here, so "01  " becomes "01", while fill keeps them as
                // stored; the fields beyond the five keys keep whatever the new schema starts
                // with.
                s.setCenterCode(str(rs.getString("CenterCode")));
                s.setAccBookType(str(rs.getString("AccBookType")));
                s.setAccBookCode(str(rs.getString("AccBookCode")));
                s.setYearMonth(str(rs.getString("YearMonth")));
                s.setVoucherNo(str(rs.getString("VoucherNo")));
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    /**
     * Null becomes "", and anything else is trimmed.
     */
    private static String str(String v) {
        return v == null ? "" : v.trim();
    }

    /**
     * This method does not trim: every string column is copied as stored, and NULL becomes "".
     */
    static void fill(AccMainVoucherHisSchema s, ResultSet rs) throws Exception {
        s.setCenterCode(rs.getString("CenterCode") == null ? "" : rs.getString("CenterCode"));
        s.setAccBookType(rs.getString("AccBookType") == null ? "" : rs.getString("AccBookType"));
        s.setAccBookCode(rs.getString("AccBookCode") == null ? "" : rs.getString("AccBookCode"));
        s.setYearMonth(rs.getString("YearMonth") == null ? "" : rs.getString("YearMonth"));
        s.setVoucherNo(rs.getString("VoucherNo") == null ? "" : rs.getString("VoucherNo"));
        s.setVoucherType(rs.getString("VoucherType") == null ? "" : rs.getString("VoucherType"));
        s.setGenerateWay(rs.getString("GenerateWay") == null ? "" : rs.getString("GenerateWay"));
        s.setBranchCode(rs.getString("BranchCode") == null ? "" : rs.getString("BranchCode"));
        // java.sql.Date.toString yields yyyy-mm-dd text, and a NULL date gives "".
        s.setVoucherDate(rs.getDate("VoucherDate") == null ? "" : rs.getDate("VoucherDate").toString());
        s.setAuxNumber(rs.getString("AuxNumber") == null ? "" : rs.getString("AuxNumber"));
        s.setOperatorBranch(rs.getString("OperatorBranch") == null ? "" : rs.getString("OperatorBranch"));
        s.setOperatorCode(rs.getString("OperatorCode") == null ? "" : rs.getString("OperatorCode"));
        s.setApproverBranch(rs.getString("ApproverBranch") == null ? "" : rs.getString("ApproverBranch"));
        s.setApproverCode(rs.getString("ApproverCode") == null ? "" : rs.getString("ApproverCode"));
        s.setGeneBranch(rs.getString("GeneBranch") == null ? "" : rs.getString("GeneBranch"));
        s.setGeneCode(rs.getString("GeneCode") == null ? "" : rs.getString("GeneCode"));
        s.setApproveDate(rs.getDate("ApproveDate") == null ? "" : rs.getDate("ApproveDate").toString());
        s.setGeneDate(rs.getDate("GeneDate") == null ? "" : rs.getDate("GeneDate").toString());
        s.setVoucherFlag(rs.getString("VoucherFlag") == null ? "" : rs.getString("VoucherFlag"));
        s.setErrorReason(rs.getString("ErrorReason") == null ? "" : rs.getString("ErrorReason"));
        s.setFlag(rs.getString("Flag") == null ? "" : rs.getString("Flag"));
        s.setThirdVoucher(rs.getString("ThirdVoucher") == null ? "" : rs.getString("ThirdVoucher"));
        s.setTreatyNo(rs.getString("TreatyNo") == null ? "" : rs.getString("TreatyNo"));
        s.setSplitFlag(rs.getString("SplitFlag") == null ? "" : rs.getString("SplitFlag"));
    }
}

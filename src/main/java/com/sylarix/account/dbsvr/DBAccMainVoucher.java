/*
 * Maps AccMainVoucher rows to and from AccMainVoucherSchema. insert binds this object's 24 fields
 * by position, and getCount and findByConditions run SQL built from a condition the caller
 * supplies. fill then copies one ResultSet row into a schema. VoucherDate, AuxNumber, ApproveDate
 * and GeneDate are written through blankToNull, and the three dates are read back with
 * getDate(...).toString(). A blank value therefore becomes NULL in the table, and any NULL column
 * reads back as "".
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table AccMainVoucher for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBAccMainVoucher extends AccMainVoucherSchema {

    /**
     * insert and the default select list of findByConditions both depend on this order, so a
     * change here must be matched by the setString sequence and the ? count.
     */
    private static final String COLUMNS = "CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherType, GenerateWay, BranchCode, VoucherDate, AuxNumber, OperatorBranch, OperatorCode, ApproverBranch, ApproverCode, GeneBranch, GeneCode, ApproveDate, GeneDate, VoucherFlag, ErrorReason, Flag, ThirdVoucher, TreatyNo, SplitFlag";

    public void insert(DbPool db) throws Exception {
        // There are 24 placeholders, one for each name in COLUMNS.
        db.prepareStatement("INSERT INTO AccMainVoucher (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        try {
        int j = 1;
        db.setString(j++, getCenterCode());
        db.setString(j++, getAccBookType());
        db.setString(j++, getAccBookCode());
        db.setString(j++, getYearMonth());
        db.setString(j++, getVoucherNo());
        db.setString(j++, getVoucherType());
        db.setString(j++, getGenerateWay());
        db.setString(j++, getBranchCode());
        // A blank date is sent as NULL rather than as an empty string, and a padded value is sent
        // trimmed.
        db.setString(j++, blankToNull(getVoucherDate()));
        db.setString(j++, blankToNull(getAuxNumber()));
        db.setString(j++, getOperatorBranch());
        db.setString(j++, getOperatorCode());
        db.setString(j++, getApproverBranch());
        db.setString(j++, getApproverCode());
        db.setString(j++, getGeneBranch());
        db.setString(j++, getGeneCode());
        db.setString(j++, blankToNull(getApproveDate()));
        db.setString(j++, blankToNull(getGeneDate()));
        db.setString(j++, getVoucherFlag());
        db.setString(j++, getErrorReason());
        db.setString(j++, getFlag());
        db.setString(j++, getThirdVoucher());
        db.setString(j++, getTreatyNo());
        db.setString(j++, getSplitFlag());
        db.executePreparedUpdate();
        } finally {
            // Closing in finally frees the statement even when a setString call or the update
            // throws.
            db.closePreparedStatement();
        }
    }

    public int getCount(DbPool db, String iWherePart) throws Exception {
        // The condition is pasted in as raw SQL text, so the caller must quote its values;
        // COUNT(*) always yields one row, which makes the 0 fallback apply only when no row comes
        // back at all.
        ResultSet rs = db.query("SELECT COUNT(*) FROM AccMainVoucher WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on AccMainVoucher and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // Text that already starts with SELECT (in any case, ignoring leading spaces) runs as
        // given. Anything else is treated as a condition, so "VoucherNo = '1'" becomes "SELECT
        // CenterCode, ... FROM AccMainVoucher WHERE VoucherNo = '1'". A full SELECT must return
        // every column that fill reads by name, or the JDBC lookup throws.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM AccMainVoucher WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                AccMainVoucherSchema s = new AccMainVoucherSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            // Only the result set is closed here, because this plain query opens no prepared
            // statement.
            rs.close();
        }
        return v;
    }

    static void fill(AccMainVoucherSchema s, ResultSet rs) throws Exception {
        s.setCenterCode(rs.getString("CenterCode") == null ? "" : rs.getString("CenterCode"));
        s.setAccBookType(rs.getString("AccBookType") == null ? "" : rs.getString("AccBookType"));
        s.setAccBookCode(rs.getString("AccBookCode") == null ? "" : rs.getString("AccBookCode"));
        s.setYearMonth(rs.getString("YearMonth") == null ? "" : rs.getString("YearMonth"));
        s.setVoucherNo(rs.getString("VoucherNo") == null ? "" : rs.getString("VoucherNo"));
        s.setVoucherType(rs.getString("VoucherType") == null ? "" : rs.getString("VoucherType"));
        s.setGenerateWay(rs.getString("GenerateWay") == null ? "" : rs.getString("GenerateWay"));
        s.setBranchCode(rs.getString("BranchCode") == null ? "" : rs.getString("BranchCode"));
        // getDate is called twice; java.sql.Date.toString gives the yyyy-mm-dd form, so the schema
        // holds dates as text in that shape.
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

    /**
     * A null or all-space value gives null, and any other value is trimmed, so " 2 " becomes "2".
     */
    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }
}

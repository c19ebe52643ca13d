package com.sylarix.indiv.ci.dbsvr;

import com.sylarix.indiv.ci.schema.CIInsureDemandSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table CIInsureDemand for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBCIInsureDemand extends CIInsureDemandSchema {

    private static final String COLUMNS = "DemandNo, PolicyNo, ComCode, PayType, CheckNo, ResponseCode";

    public void insert(DbPool db) throws Exception {
        db.prepareStatement("INSERT INTO CIInsureDemand (" + COLUMNS + ") VALUES (?,?,?,?,?,?)");
        int j = 1;
        db.setString(j++, getDemandNo());
        db.setString(j++, getPolicyNo());
        db.setString(j++, getComCode());
        db.setString(j++, getPayType());
        db.setString(j++, getCheckNo());
        db.setString(j++, getResponseCode());
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }

    public void insert() throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            insert(db);
        } finally {
            db.close();
        }
    }

    public int getCount(DbPool db, String iWherePart) throws Exception {
        ResultSet rs = db.query("SELECT COUNT(*) FROM CIInsureDemand WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    public int getCount(String iWherePart) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return getCount(db, iWherePart);
        } finally {
            db.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on CIInsureDemand and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM CIInsureDemand WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                CIInsureDemandSchema s = new CIInsureDemandSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    public Vector findByConditions(String strSQL) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return findByConditions(db, strSQL);
        } finally {
            db.close();
        }
    }


    static void fill(CIInsureDemandSchema s, ResultSet rs) throws Exception {
        s.setDemandNo(rs.getString("DemandNo") == null ? "" : rs.getString("DemandNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setComCode(rs.getString("ComCode") == null ? "" : rs.getString("ComCode"));
        s.setPayType(rs.getString("PayType") == null ? "" : rs.getString("PayType"));
        s.setCheckNo(rs.getString("CheckNo") == null ? "" : rs.getString("CheckNo"));
        s.setResponseCode(rs.getString("ResponseCode") == null ? "" : rs.getString("ResponseCode"));
    }

    private static String blankToNull(String v) {
        return v == null || v.trim().length() == 0 ? null : v.trim();
    }

}

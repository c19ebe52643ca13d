/*
 * Reads PrpPitemKind rows into PrpPitemKindSchema objects over a DbPool that stays open and
 * belongs to the caller. getCount reports how many rows meet a caller condition. findByConditions
 * builds or accepts a SELECT, walks the result set, and gives each row to fill on a new schema
 * before adding it to the returned Vector, which keeps the row order.
 */
package com.sylarix.prpall.dbsvr.pg;

import com.sylarix.prpall.schema.PrpPitemKindSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpPitemKind for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpPitemKind extends PrpPitemKindSchema {

    /**
     * fill reads all fifteen of these columns by label, so a caller's own full SELECT must return
     * each of them.
     */
    private static final String COLUMNS = "EndorseNo, PolicyNo, ItemKindNo, RiskCode, KindCode, KindName, Currency, ChgAmount, ChgPremium, NoTaxFlag, ItemNo, ItemCode, ItemDetailName, ChgNoTaxPremium, ChgTaxFee";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        // The condition is concatenated after WHERE and sent as plain SQL, with no parameter
        // binding on this path.
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpPitemKind WHERE " + iWherePart);
        try {
            // COUNT(*) always gives one row, so the 0 fallback only applies to an empty result
            // set.
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpPitemKind and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // Text not starting with SELECT, ignoring case and leading spaces, is taken as a
        // condition, for example PolicyNo = 'P1' AND ItemNo = '1'.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpPitemKind WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpPitemKindSchema s = new PrpPitemKindSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            // Closed in finally so that a failure partway through fill does not leave the result
            // set open on the caller's pool.
            rs.close();
        }
        return v;
    }

    static void fill(PrpPitemKindSchema s, ResultSet rs) throws Exception {
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setItemKindNo(rs.getString("ItemKindNo") == null ? "" : rs.getString("ItemKindNo"));
        s.setRiskCode(rs.getString("RiskCode") == null ? "" : rs.getString("RiskCode"));
        s.setKindCode(rs.getString("KindCode") == null ? "" : rs.getString("KindCode"));
        s.setKindName(rs.getString("KindName") == null ? "" : rs.getString("KindName"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        // ChgAmount and ChgPremium are read as doubles and printed by String.valueOf, so 350
        // becomes "350.0"; a null column becomes "".
        s.setChgAmount(rs.getString("ChgAmount") == null ? "" : String.valueOf(rs.getDouble("ChgAmount")));
        s.setChgPremium(rs.getString("ChgPremium") == null ? "" : String.valueOf(rs.getDouble("ChgPremium")));
        s.setNoTaxFlag(rs.getString("NoTaxFlag") == null ? "" : rs.getString("NoTaxFlag"));
        s.setItemNo(rs.getString("ItemNo") == null ? "" : rs.getString("ItemNo"));
        s.setItemCode(rs.getString("ItemCode") == null ? "" : rs.getString("ItemCode"));
        s.setItemDetailName(rs.getString("ItemDetailName") == null ? "" : rs.getString("ItemDetailName"));
        // The no-tax premium and tax fee columns follow the same rule, while NoTaxFlag and the
        // item columns above pass through as text.
        s.setChgNoTaxPremium(rs.getString("ChgNoTaxPremium") == null ? "" : String.valueOf(rs.getDouble("ChgNoTaxPremium")));
        s.setChgTaxFee(rs.getString("ChgTaxFee") == null ? "" : String.valueOf(rs.getDouble("ChgTaxFee")));
    }
}

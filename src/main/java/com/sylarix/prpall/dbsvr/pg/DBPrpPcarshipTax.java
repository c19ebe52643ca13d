/*
 * Loads PrpPcarshipTax rows as PrpPcarshipTaxSchema objects, either on a caller's DbPool or on one
 * it opens for a single call. The one-argument findByConditions opens a pool on the DDCCDATASOURCE
 * property, delegates to the two-argument form and then closes the pool; the two-argument form
 * builds or takes the SQL and passes each row to fill.
 */
package com.sylarix.prpall.dbsvr.pg;

import com.sylarix.prpall.schema.PrpPcarshipTaxSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpPcarshipTax for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpPcarshipTax extends PrpPcarshipTaxSchema {

    private static final String COLUMNS = "EndorseNo, PolicyNo, ItemNo, ChgTaxActual, ChgPreviousPay, ChgLateFee";

    /** Runs a full SELECT (or a bare WHERE condition) on PrpPcarshipTax and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // A caller's own full SELECT must still return all six columns fill reads by name; a bare
        // condition gets COLUMNS and the table name put in front.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpPcarshipTax WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpPcarshipTaxSchema s = new PrpPcarshipTaxSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    /**
     * The pool opened here serves this one query and is closed in the finally block, even when the
     * query throws.
     */
    public Vector findByConditions(String strSQL) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            return findByConditions(db, strSQL);
        } finally {
            db.close();
        }
    }

    static void fill(PrpPcarshipTaxSchema s, ResultSet rs) throws Exception {
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setItemNo(rs.getString("ItemNo") == null ? "" : rs.getString("ItemNo"));
        // Amount columns are read as doubles and printed by String.valueOf, so 80 becomes "80.0";
        // a null column becomes "".
        s.setChgTaxActual(rs.getString("ChgTaxActual") == null ? "" : String.valueOf(rs.getDouble("ChgTaxActual")));
        s.setChgPreviousPay(rs.getString("ChgPreviousPay") == null ? "" : String.valueOf(rs.getDouble("ChgPreviousPay")));
        s.setChgLateFee(rs.getString("ChgLateFee") == null ? "" : String.valueOf(rs.getDouble("ChgLateFee")));
    }
}

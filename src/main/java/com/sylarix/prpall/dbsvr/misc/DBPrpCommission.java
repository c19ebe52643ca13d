/*
 * Turns rows of table PrpCommission into PrpCommissionSchema objects on a DbPool the caller has
 * already opened. getCount and findByConditions build their SQL from caller text and close their
 * ResultSet in a finally block, leaving the pool itself to the caller. findByConditions hands each
 * row to fill, which copies the ten columns into a fresh schema.
 */
package com.sylarix.prpall.dbsvr.misc;

import com.sylarix.prpall.schema.PrpCommissionSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Reads and writes table PrpCommission for the schema it extends, on a DbPool the caller hands in
 * or on one opened on SysConst.getProperty("DDCCDATASOURCE").
 */
public class DBPrpCommission extends PrpCommissionSchema {

    /**
     * Names every column that fill reads; dropping one breaks fill, because a ResultSet lookup by
     * an absent label throws SQLException.
     */
    private static final String COLUMNS = "CertiNo, CertiType, PolicyNo, SerialNo, AgentCode, Currency, CommissionRate, Commission, EndorseNo, DisFee";

    public int getCount(DbPool db, String iWherePart) throws Exception {
        // iWherePart is pasted after WHERE as written, so it must be a complete condition such as
        // PolicyNo = 'P1'.
        ResultSet rs = db.query("SELECT COUNT(*) FROM PrpCommission WHERE " + iWherePart);
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } finally {
            rs.close();
        }
    }

    /** Runs a full SELECT (or a bare WHERE condition) on PrpCommission and returns its rows as schemas. */
    public Vector findByConditions(DbPool db, String strSQL) throws Exception {
        // A text that, once trimmed and upper-cased, begins with SELECT runs unchanged; anything
        // else becomes the WHERE clause of the generated query.
        if (!strSQL.trim().toUpperCase().startsWith("SELECT")) {
            strSQL = "SELECT " + COLUMNS + " FROM PrpCommission WHERE " + strSQL;
        }
        Vector v = new Vector();
        ResultSet rs = db.query(strSQL);
        try {
            while (rs.next()) {
                PrpCommissionSchema s = new PrpCommissionSchema();
                fill(s, rs);
                v.add(s);
            }
        } finally {
            rs.close();
        }
        return v;
    }

    static void fill(PrpCommissionSchema s, ResultSet rs) throws Exception {
        s.setCertiNo(rs.getString("CertiNo") == null ? "" : rs.getString("CertiNo"));
        s.setCertiType(rs.getString("CertiType") == null ? "" : rs.getString("CertiType"));
        s.setPolicyNo(rs.getString("PolicyNo") == null ? "" : rs.getString("PolicyNo"));
        s.setSerialNo(rs.getString("SerialNo") == null ? "" : rs.getString("SerialNo"));
        s.setAgentCode(rs.getString("AgentCode") == null ? "" : rs.getString("AgentCode"));
        s.setCurrency(rs.getString("Currency") == null ? "" : rs.getString("Currency"));
        // A null column becomes "", while a present rate is read as a double and printed by
        // String.valueOf, so a stored 5 comes back as "5.0".
        s.setCommissionRate(rs.getString("CommissionRate") == null ? "" : String.valueOf(rs.getDouble("CommissionRate")));
        s.setCommission(rs.getString("Commission") == null ? "" : rs.getString("Commission"));
        s.setEndorseNo(rs.getString("EndorseNo") == null ? "" : rs.getString("EndorseNo"));
        s.setDisFee(rs.getString("DisFee") == null ? "" : String.valueOf(rs.getDouble("DisFee")));
    }
}

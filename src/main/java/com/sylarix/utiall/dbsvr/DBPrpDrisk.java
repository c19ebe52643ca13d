/*
 * Reads PrpDrisk rows through a DbPool: getInfo fills this object's inherited PrpDriskSchema
 * fields from the row of one RiskCode, findByConditions maps each row of a whole caller-written
 * SELECT to a new PrpDriskSchema, and getCount counts rows under a WHERE condition. Forms without
 * a pool open one on the PAYMENTDATASOURCE property and close it in finally.
 */
package com.sylarix.utiall.dbsvr;

import com.sylarix.utiall.schema.PrpDriskSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * PrpDrisk (risks) table access, old style: the loaded row is this object.
 */
public class DBPrpDrisk extends PrpDriskSchema {

    /**
     * Loads the row of that RiskCode into this object: 0 when found, 100 when not.
     */
    public int getInfo(DbPool pool, String riskCode) throws Exception {
        pool.prepareStatement("Select RiskCode, RiskCName, RiskEName From PrpDrisk Where RiskCode = ?");
        pool.setString(1, riskCode);
        ResultSet rs = pool.executePreparedQuery();
        // 100 is returned when no row matches; the three fields are then left as they were before
        // the call.
        int result = 100;
        if (rs.next()) {
            setRiskCode(rs.getString("RiskCode"));
            setRiskCName(rs.getString("RiskCName"));
            setRiskEName(rs.getString("RiskEName"));
            result = 0;
        }
        rs.close();
        // Closed after the result set, so the rows are read before their statement goes.
        pool.closePreparedStatement();
        return result;
    }

    /**
     * One lookup on a pool opened here; finally closes it whether getInfo returns or throws.
     */
    public int getInfo(String riskCode) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return getInfo(pool, riskCode);
        } finally {
            pool.close();
        }
    }

    /**
     * Runs the whole SELECT strSQL on PrpDrisk and returns its rows as PrpDriskSchemas.
     */
    public Vector findByConditions(DbPool pool, String strSQL) throws Exception {
        Vector v = new Vector();
        ResultSet rs = pool.query(strSQL);
        // RiskCode, RiskCName and RiskEName are read by label, so strSQL must select all three; an
        // empty result gives an empty Vector.
        while (rs.next()) {
            PrpDriskSchema s = new PrpDriskSchema();
            s.setRiskCode(rs.getString("RiskCode"));
            s.setRiskCName(rs.getString("RiskCName"));
            s.setRiskEName(rs.getString("RiskEName"));
            v.add(s);
        }
        rs.close();
        return v;
    }

    public int getCount(DbPool pool, String strWhere) throws Exception {
        // strWhere is pasted after WHERE, e.g. "RiskCode Like 'A%'" counts the risks whose code
        // starts with A.
        ResultSet rs = pool.query("SELECT COUNT(*) FROM PrpDrisk WHERE " + strWhere);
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

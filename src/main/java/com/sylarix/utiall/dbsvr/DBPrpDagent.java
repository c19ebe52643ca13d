/*
 * Reads PrpDagent rows through a DbPool in three ways: getInfo copies one row into this object's
 * inherited PrpDagentSchema fields, findByConditions turns each row of a caller-written SELECT
 * into a new PrpDagentSchema, and getCount counts rows under a WHERE condition. The forms that
 * take a pool leave opening and closing it to the caller. The one-argument forms open their own
 * pool on the PAYMENTDATASOURCE property and close it in finally.
 */
package com.sylarix.utiall.dbsvr;

import com.sylarix.utiall.schema.PrpDagentSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * PrpDagent (agents) table access, old style: the loaded row is this object.
 */
public class DBPrpDagent extends PrpDagentSchema {

    /**
     * Loads the row of that AgentCode into this object: 0 when found, 100 when not.
     */
    public int getInfo(DbPool pool, String agentCode) throws Exception {
        pool.prepareStatement("Select AgentCode, AgentName, AgentEName, PermitNo From PrpDagent Where AgentCode = ?");
        pool.setString(1, agentCode);
        ResultSet rs = pool.executePreparedQuery();
        // Starts at 100 so a miss returns it; on a miss no setter runs, so values from an earlier
        // load on this same object stay in place.
        int result = 100;
        if (rs.next()) {
            setAgentCode(rs.getString("AgentCode"));
            setAgentName(rs.getString("AgentName"));
            setAgentEName(rs.getString("AgentEName"));
            setPermitNo(rs.getString("PermitNo"));
            result = 0;
        }
        rs.close();
        // The result set is closed before the prepared statement it came from.
        pool.closePreparedStatement();
        return result;
    }

    /**
     * Same lookup on a pool of its own; the result is taken before finally closes the pool, and
     * the pool is also closed when the query throws.
     */
    public int getInfo(String agentCode) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return getInfo(pool, agentCode);
        } finally {
            pool.close();
        }
    }

    /**
     * Runs the whole SELECT strSQL on PrpDagent and returns its rows as PrpDagentSchemas.
     */
    public Vector findByConditions(DbPool pool, String strSQL) throws Exception {
        Vector v = new Vector();
        ResultSet rs = pool.query(strSQL);
        // Each column is read by label, so strSQL must return AgentCode, AgentName, AgentEName and
        // PermitNo; with no rows an empty Vector comes back, never null.
        while (rs.next()) {
            PrpDagentSchema s = new PrpDagentSchema();
            s.setAgentCode(rs.getString("AgentCode"));
            s.setAgentName(rs.getString("AgentName"));
            s.setAgentEName(rs.getString("AgentEName"));
            s.setPermitNo(rs.getString("PermitNo"));
            v.add(s);
        }
        rs.close();
        return v;
    }

    public int getCount(DbPool pool, String strWhere) throws Exception {
        // strWhere goes in right after WHERE, so "AgentCode = 'A1'" runs SELECT COUNT(*) FROM
        // PrpDagent WHERE AgentCode = 'A1'; COUNT(*) yields one row, and the 0 default covers only
        // a missing row.
        ResultSet rs = pool.query("SELECT COUNT(*) FROM PrpDagent WHERE " + strWhere);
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

/*
 * Reads PrpDuser rows through a DbPool: getInfo loads the row of one UserCode into this object's
 * inherited PrpDuserSchema fields, findByConditions turns every row of a caller-written SELECT
 * into a new PrpDuserSchema, and getCount counts rows matching a WHERE condition. Pool-taking
 * forms leave the pool open for the caller. The others open one on the PAYMENTDATASOURCE property
 * and close it in finally.
 */
package com.sylarix.utiall.dbsvr;

import com.sylarix.utiall.schema.PrpDuserSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * PrpDuser (users) table access, old style: the loaded row is this object.
 */
public class DBPrpDuser extends PrpDuserSchema {

    /**
     * Loads the row of that UserCode into this object: 0 when found, 100 when not.
     */
    public int getInfo(DbPool pool, String userCode) throws Exception {
        pool.prepareStatement("Select UserCode, UserName, UserEName, ComCode From PrpDuser Where UserCode = ?");
        pool.setString(1, userCode);
        ResultSet rs = pool.executePreparedQuery();
        // A miss returns 100 and sets nothing, so a reused object still carries the user loaded
        // last.
        int result = 100;
        if (rs.next()) {
            setUserCode(rs.getString("UserCode"));
            setUserName(rs.getString("UserName"));
            setUserEName(rs.getString("UserEName"));
            setComCode(rs.getString("ComCode"));
            result = 0;
        }
        rs.close();
        // Closes the statement prepared at the top, after its result set.
        pool.closePreparedStatement();
        return result;
    }

    /**
     * Same lookup with a pool opened and closed here; the pool is closed on an exception too.
     */
    public int getInfo(String userCode) throws Exception {
        DbPool pool = new DbPool();
        try {
            pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return getInfo(pool, userCode);
        } finally {
            pool.close();
        }
    }

    /**
     * Runs the whole SELECT strSQL on PrpDuser and returns its rows as PrpDuserSchemas.
     */
    public Vector findByConditions(DbPool pool, String strSQL) throws Exception {
        Vector v = new Vector();
        ResultSet rs = pool.query(strSQL);
        // UserCode, UserName, UserEName and ComCode are each read by label, so strSQL must return
        // all four; no rows yields an empty Vector.
        while (rs.next()) {
            PrpDuserSchema s = new PrpDuserSchema();
            s.setUserCode(rs.getString("UserCode"));
            s.setUserName(rs.getString("UserName"));
            s.setUserEName(rs.getString("UserEName"));
            s.setComCode(rs.getString("ComCode"));
            v.add(s);
        }
        rs.close();
        return v;
    }

    public int getCount(DbPool pool, String strWhere) throws Exception {
        // strWhere follows WHERE as written: "ComCode = 'C1'" counts the users stored under that
        // ComCode.
        ResultSet rs = pool.query("SELECT COUNT(*) FROM PrpDuser WHERE " + strWhere);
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

package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookBranch;
import com.sylarix.account.schema.AccBookBranchSchema;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of AccBookBranch rows: loaded by a WHERE condition and read by index.
 */
public class BLAccBookBranch {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public AccBookBranchSchema getArr(int index) throws Exception {
        return (AccBookBranchSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** Loads the rows of AccBookBranch that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBAccBookBranch db = new DBAccBookBranch();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccBookBranch.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM AccBookBranch WHERE " + iWherePart);
    }

    /**
     * Loads the branches kept in one book under a centre, one row per branch; a blank branch code
     * takes every branch of the centre. Flag holds the book currency of the branch.
     */
    public void queryBookCurrency(DbPool dbpool, String iAccBookType, String iAccBookCode, String iCenterCode,
            String iBranchCode) throws Exception {
        String where = "AccBookType = '" + q(iAccBookType) + "' AND AccBookCode = '" + q(iAccBookCode)
                + "' AND CenterCode = '" + q(iCenterCode) + "'";
        if (iBranchCode != null && iBranchCode.trim().length() > 0) {
            where += " AND BranchCode = '" + q(iBranchCode) + "'";
        }
        query(dbpool, where + " AND (ValidStatus = '1' OR ValidStatus IS NULL)", 0);
    }

    private static String q(String v) {
        return v == null ? "" : v.replace("'", "''");
    }
}

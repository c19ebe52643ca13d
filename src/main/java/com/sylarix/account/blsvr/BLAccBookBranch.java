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
        query(dbpool, iWherePart, null, iLimitCount);
    }

    /** As query, the ? marks of the condition bound to the values in order. */
    public void query(DbPool dbpool, String iWherePart, String[] values, int iLimitCount) throws Exception {
        DBAccBookBranch db = new DBAccBookBranch();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart, values) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccBookBranch.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM AccBookBranch WHERE " + iWherePart, values);
    }

    /**
     * Loads the branches kept in one book under a centre, one row per branch; a blank branch code
     * takes every branch of the centre. Flag holds the book currency of the branch.
     */
    public void queryBookCurrency(DbPool dbpool, String iAccBookType, String iAccBookCode, String iCenterCode,
            String iBranchCode) throws Exception {
        String where = "AccBookType = ? AND AccBookCode = ? AND CenterCode = ?";
        java.util.List values = new java.util.ArrayList(java.util.Arrays.asList(new String[] {iAccBookType, iAccBookCode, iCenterCode}));
        if (iBranchCode != null && iBranchCode.trim().length() > 0) {
            where += " AND BranchCode = ?";
            values.add(iBranchCode);
        }
        query(dbpool, where + " AND (ValidStatus = '1' OR ValidStatus IS NULL)", (String[]) values.toArray(new String[values.size()]), 0);
    }
}

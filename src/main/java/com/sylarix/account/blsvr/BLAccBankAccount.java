package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of AccBankAccount rows: loaded by a WHERE condition and read by index.
 */
public class BLAccBankAccount {

    private static final String ACCOUNT_WHERE = "CenterCode = ? AND AccountNature = ? AND ValidStatus = '1'";

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public AccBankAccountSchema getArr(int index) throws Exception {
        return (AccBankAccountSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart, int iLimitCount) throws Exception {
        query(iWherePart, null, iLimitCount);
    }

    /** As query, the ? marks of the condition bound to the values in order. */
    public void query(String iWherePart, String[] values, int iLimitCount) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            query(dbpool, iWherePart, values, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    /** Loads the rows of AccBankAccount that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        query(dbpool, iWherePart, null, iLimitCount);
    }

    /** As query, the ? marks of the condition bound to the values in order. */
    public void query(DbPool dbpool, String iWherePart, String[] values, int iLimitCount) throws Exception {
        DBAccBankAccount db = new DBAccBankAccount();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart, values) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccBankAccount.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM AccBankAccount WHERE " + iWherePart, values);
    }

    /** Loads the valid accounts of a centre that have the given nature (e.g. 2, or 10 and 12 for the pay channels). */
    public void getBankAccount(String iCenterCode, int iAccountNature) throws Exception {
        query(ACCOUNT_WHERE + " ORDER BY AccountCode", new String[] {iCenterCode, String.valueOf(iAccountNature)}, 0);
    }

    /**
     * The settlement accounts of the third-party pay channels, which are kept as accounts of their
     * own nature (10 UnionPay, 12 Allinpay): loaded as getBankAccount does.
     */
    public void getThirdBankAccount(String iCenterCode, int iAccountNature) throws Exception {
        getBankAccount(iCenterCode, iAccountNature);
    }

    /** As getBankAccount, the accounts whose DefaultFlag is iDefaultFlag first (the caller picks the currency). */
    public void getBankAccountDefault(String iCenterCode, int iAccountNature, String iDefaultFlag) throws Exception {
        query(ACCOUNT_WHERE + " ORDER BY CASE WHEN DefaultFlag = ? THEN 0 ELSE 1 END, AccountCode",
                new String[] {iCenterCode, String.valueOf(iAccountNature), iDefaultFlag}, 0);
    }
}

package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of AccBankAccount rows: loaded by a WHERE condition, read by index, written back with save.
 */
public class BLAccBankAccount {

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
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of AccBankAccount that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBAccBankAccount db = new DBAccBankAccount();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccBankAccount.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM AccBankAccount WHERE " + iWherePart);
    }

    /**
     * Loads the valid accounts of a centre. iPayRefFlag 1 takes the accounts used for receipts, 2
     * those for payments, 0 all of them.
     */
    public void getBankAccount(String iCenterCode, int iPayRefFlag) throws Exception {
        query(accountWhere(iCenterCode, iPayRefFlag), 0);
    }

    /** As getBankAccount, limited to the accounts that third-party pay channels settle into. */
    public void getThirdBankAccount(String iCenterCode, int iPayRefFlag) throws Exception {
        query(accountWhere(iCenterCode, iPayRefFlag) + " AND ThirdPayFlag = '1'", 0);
    }

    /** As getBankAccount in one currency, default account first. */
    public void getBankAccountDefault(String iCenterCode, int iPayRefFlag, String iCurrency) throws Exception {
        query(accountWhere(iCenterCode, iPayRefFlag) + " AND Currency = '" + q(iCurrency)
                + "' ORDER BY DefaultFlag DESC, BankAccountNo", 0);
    }

    private static String accountWhere(String iCenterCode, int iPayRefFlag) {
        String where = "CenterCode = '" + q(iCenterCode) + "' AND ValidStatus = '1'";
        if (iPayRefFlag != 0) {
            where += " AND (PayRefFlag = '" + iPayRefFlag + "' OR PayRefFlag = '0')";
        }
        return where;
    }

    private static String q(String v) {
        return v == null ? "" : v.replace("'", "''");
    }

}

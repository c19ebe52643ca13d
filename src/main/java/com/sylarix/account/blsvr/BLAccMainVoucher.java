/*
 * Holds voucher header rows in a Vector that query replaces and setArr appends to. query loads
 * rows through DBAccMainVoucher, counting them first only when a positive limit is given;
 * queryWithHis loads the current table, then appends history rows turned into headers by evaluate.
 * save inserts every held row through the caller's pool, so the caller owns the connection and any
 * transaction around it.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.util.Vector;

/**
 * A list of AccMainVoucher rows: loaded by a WHERE condition, read by index, written back with save.
 */
public class BLAccMainVoucher {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccMainVoucherSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public AccMainVoucherSchema getArr(int index) throws Exception {
        return (AccMainVoucherSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart, int iLimitCount) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The pool is closed in finally even when the limit check throws, so no connection is
            // left open.
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of AccMainVoucher that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBAccMainVoucher db = new DBAccMainVoucher();
        // With a limit of 100 and 150 matching rows this throws before initArr, so the rows loaded
        // earlier stay in the list; a limit of 0 or less skips the count query.
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccMainVoucher.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM AccMainVoucher WHERE " + iWherePart);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccMainVoucher db = new DBAccMainVoucher();
        // Rows are inserted in list order with one reused DBAccMainVoucher; an exception stops the
        // loop, and the rows already inserted are left to the caller's transaction.
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((AccMainVoucherSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }

    /** A new voucher header carrying every field of a history header. */
    public AccMainVoucherSchema evaluate(AccMainVoucherHisSchema iHis) throws Exception {
        // Field-by-field copy; a field added to both schemas must be added here too or the history
        // value is lost.
        AccMainVoucherSchema s = new AccMainVoucherSchema();
        s.setCenterCode(iHis.getCenterCode());
        s.setAccBookType(iHis.getAccBookType());
        s.setAccBookCode(iHis.getAccBookCode());
        s.setYearMonth(iHis.getYearMonth());
        s.setVoucherNo(iHis.getVoucherNo());
        s.setVoucherType(iHis.getVoucherType());
        s.setGenerateWay(iHis.getGenerateWay());
        s.setBranchCode(iHis.getBranchCode());
        s.setVoucherDate(iHis.getVoucherDate());
        s.setAuxNumber(iHis.getAuxNumber());
        s.setOperatorBranch(iHis.getOperatorBranch());
        s.setOperatorCode(iHis.getOperatorCode());
        s.setApproverBranch(iHis.getApproverBranch());
        s.setApproverCode(iHis.getApproverCode());
        s.setGeneBranch(iHis.getGeneBranch());
        s.setGeneCode(iHis.getGeneCode());
        s.setApproveDate(iHis.getApproveDate());
        s.setGeneDate(iHis.getGeneDate());
        s.setVoucherFlag(iHis.getVoucherFlag());
        s.setErrorReason(iHis.getErrorReason());
        s.setFlag(iHis.getFlag());
        s.setThirdVoucher(iHis.getThirdVoucher());
        s.setTreatyNo(iHis.getTreatyNo());
        return s;
    }

    /** Loads the headers that match the condition from AccMainVoucher and from AccMainVoucherHis. */
    public void queryWithHis(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        // The limit is checked per table, so with a limit of 50, 40 current rows and 45 history
        // rows both pass and 85 rows are held.
        query(dbpool, iWherePart, iLimitCount);
        BLAccMainVoucherHis his = new BLAccMainVoucherHis();
        his.query(dbpool, iWherePart, iLimitCount);
        for (int i = 0; i < his.getSize(); i++) {
            // Each history row becomes a new AccMainVoucherSchema, so callers read one type.
            setArr(evaluate(his.getArr(i)));
        }
    }
}

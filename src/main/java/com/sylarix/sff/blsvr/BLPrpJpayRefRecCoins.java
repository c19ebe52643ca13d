/*
 * Holds PrpJpayRefRecCoins rows in memory and moves them between the table and callers. Query
 * methods replace the held rows, setArr appends to them, and save inserts each held row on a pool
 * the caller owns. commissionAndUp drives a whole settlement. For each certificate line it reads
 * the matching coinsurer plan fees, builds one pay-ref record per fee, and raises that fee's
 * payRefFee. It then saves the records and commits, all in one transaction on a connection it
 * opens itself. updateFlagForApply and getPayRefTimes_coinscode work on a caller's pool.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpayRefRecCoins;
import com.sylarix.sff.schema.PrpJpayRefRecCoinsSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJplanFeeCoinsSchema;
import com.sylarix.utility.string.ChgDate;
import org.apache.commons.beanutils.PropertyUtils;
import java.util.Vector;

/**
 * Pay-ref records of the coinsurers (共保收付记录): a container of PrpJpayRefRecCoinsSchema rows of table PrpJpayRefRecCoins, with query and save.
 */
public class BLPrpJpayRefRecCoins {
    /**
     * The rows held in memory. Query methods replace this Vector, setArr appends to it, and save
     * inserts every row in it.
     */
    private Vector schemas = new Vector();

    public BLPrpJpayRefRecCoins() {
    }

    public void initArr() throws Exception {
        // Assigns a new Vector rather than clearing the old one, so a Vector returned earlier by
        // getSchemas keeps its rows.
        schemas = new Vector();
    }

    public void setArr(PrpJpayRefRecCoinsSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public PrpJpayRefRecCoinsSchema getArr(int index) throws Exception {
        return (PrpJpayRefRecCoinsSchema) schemas.get(index);
    }

    public Vector getSchemas() throws Exception {
        return schemas;
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        // The limit comes from QUERY_LIMIT_COUNT, trimmed and parsed. A missing or non-numeric
        // value fails here, before any database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        // Opens its own connection on the payment data source and closes it in finally, even when
        // the query throws.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpJpayRefRecCoins db = new DBPrpJpayRefRecCoins();
        // A limit of zero or less skips the COUNT query. Otherwise, more matching rows than the
        // limit (for example 501 against 500) raises UserException and leaves the held rows
        // unchanged.
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJpayRefRecCoins.query", "查询结果个数超过系统限制");
        }
        initArr();
        // iWherePart is appended as raw SQL after WHERE, so it must be a complete condition. The
        // returned Vector replaces the held rows.
        schemas = db.findByConditions(dbpool, " SELECT * FROM PrpJpayRefRecCoins WHERE " + iWherePart);
    }

    public void save(DbPool dbpool) throws Exception {
        DBPrpJpayRefRecCoins db = new DBPrpJpayRefRecCoins();
        // One DB object is reused: setSchema loads each row and insert writes it on the caller's
        // pool. The caller's transaction decides the commit, and the first failing insert ends the
        // loop.
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((PrpJpayRefRecCoinsSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }

    public void queryThirdPay(DbPool dbpool, String iWherePart) throws UserException, Exception {
        // Works like query on a caller's pool but has no row-count check.
        initArr();
        schemas = new DBPrpJpayRefRecCoins().findByConditions(dbpool, " SELECT * FROM PrpJpayRefRecCoins WHERE " + iWherePart);
    }

    /** The next pay-ref times of the coinsurer's line, as text. */
    public String getPayRefTimes_coinscode(DbPool dbpool, PrpJpayRefRecCoinsSchema iSchema) throws Exception {
        // Concatenating with an empty string turns the DB result into text.
        return "" + new DBPrpJpayRefRecCoins().getPayRefTimes_coinscode(dbpool, iSchema);
    }

    /** Pay flag of the unpaid records of a settlement slip. */
    public void updateFlagForApply(DbPool dbpool, String visaSerialNo, String flag) throws Exception {
        // Changes only the slip's rows that have no payRefDate yet; rows that already carry a date
        // keep their flag.
        dbpool.prepareStatement("UPDATE PrpJpayRefRecCoins SET payCommissionFlag = ? WHERE payRefDate IS NULL AND visaSerialNo = ?");
        dbpool.setString(1, flag);
        dbpool.setString(2, visaSerialNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Settles the coinsurer's plan fees (PrpJplanFeeCoins) under the settlement slip of the main
     * row: one pay-ref record a fee with the given amounts, the fee's pay-ref amount raised, and
     * the slip's records flagged for pay approval (payCommissionFlag 1). Returns the slip number.
     */
    public String commissionAndUp(String nodeType, String[] arrCertiType, String[] arrCertiNo, String[] arrSerialNo,
            String[] arrPayRefReason, String[] arrPlanFee, String[] arrPayRefFee, String[] arrTaxFee,
            String[] arrBusinessFee, String[] arrPersonalFee, String[] arrConstructionFee, String[] arrEducationFee,
            String[] arrAgentCode, PrpJpayRefMainSchema iPrpJpayRefMainSchema) throws Exception {
        // A given slip number is reused. A null or empty one becomes "S" + package unit + the
        // current time to the second; for example, unit 3100 gives "S3100" followed by 14 digits.
        String visaSerialNo = iPrpJpayRefMainSchema.getVisaSerialNo();
        if (visaSerialNo == null || visaSerialNo.length() == 0) {
            visaSerialNo = "S" + iPrpJpayRefMainSchema.getPackageUnit() + new ChgDate().getCurrentTime("yyyyMMddHHmmss");
        }
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The fee updates and the record inserts share this transaction, so a failure at any
            // step undoes all of them.
            dbpool.beginTransaction();
            initArr();
            DBPrpJpayRefRecCoins dbRec = new DBPrpJpayRefRecCoins();
            // The arrays are parallel: index i in each one describes the same certificate line.
            // Every array must be at least as long as arrCertiNo.
            for (int i = 0; i < arrCertiNo.length; i++) {
                BLPrpJplanFeeCoins fees = new BLPrpJplanFeeCoins();
                // Limit 0 skips the count check. Each key value goes through escape before it is
                // placed inside quotes.
                fees.query(dbpool, " certiType = '" + escape(arrCertiType[i]) + "' AND certiNo = '" + escape(arrCertiNo[i])
                        + "' AND serialNo = '" + escape(arrSerialNo[i]) + "' AND payRefReason = '" + escape(arrPayRefReason[i]) + "'", 0);
                for (int j = 0; j < fees.getSize(); j++) {
                    PrpJplanFeeCoinsSchema fee = fees.getArr(j);
                    PrpJpayRefRecCoinsSchema rec = new PrpJpayRefRecCoinsSchema();
                    // Copies the fee's same-named properties first; the lines below then overwrite
                    // the amounts and the slip fields with the caller's values.
                    PropertyUtils.copyProperties(rec, fee);
                    rec.setPlanFee(arrPlanFee[i]);
                    rec.setPayRefFee(arrPayRefFee[i]);
                    rec.setTaxFee(arrTaxFee[i]);
                    rec.setBusinessFee(arrBusinessFee[i]);
                    rec.setPersonalFee(arrPersonalFee[i]);
                    rec.setConstructionFee(arrConstructionFee[i]);
                    rec.setEducationFee(arrEducationFee[i]);
                    rec.setAgentCode(arrAgentCode[i]);
                    rec.setCurrency2(iPrpJpayRefMainSchema.getCurrency2());
                    rec.setVisaCode(iPrpJpayRefMainSchema.getVisaCode());
                    rec.setVisaSerialNo(visaSerialNo);
                    rec.setPayRefName(iPrpJpayRefMainSchema.getPayRefName());
                    rec.setOperateDate(iPrpJpayRefMainSchema.getPackageDate());
                    rec.setOperatorCode(iPrpJpayRefMainSchema.getPackageCode());
                    rec.setOperateUnit(iPrpJpayRefMainSchema.getPackageUnit());
                    rec.setPayCommissionFlag("1");
                    // Computed from rows already in the table, because this batch is only inserted
                    // later by save.
                    rec.setPayRefTimes("" + dbRec.getPayRefTimes_coinscode(dbpool, rec));
                    setArr(rec);
                    // NVL counts a null payRefFee as 0: null plus 200 stores 200, and 300 plus 200
                    // stores 500. The amount added is the line's plan fee, once for each matching
                    // fee row.
                    dbpool.prepareStatement("UPDATE PrpJplanFeeCoins SET payRefFee = NVL(payRefFee, 0) + ?"
                            + " WHERE certiType = ? AND certiNo = ? AND serialNo = ? AND payRefReason = ? AND coinsCode = ?");
                    dbpool.setDouble(1, arrPlanFee[i]);
                    dbpool.setString(2, fee.getCertiType());
                    dbpool.setString(3, fee.getCertiNo());
                    dbpool.setString(4, fee.getSerialNo());
                    dbpool.setString(5, fee.getPayRefReason());
                    dbpool.setString(6, fee.getCoinsCode());
                    dbpool.executePreparedUpdate();
                    dbpool.closePreparedStatement();
                }
            }
            // Inserts the records gathered by setArr, only after every fee update has succeeded.
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            // Rolls back and rethrows the same exception, so the caller sees the original failure.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return visaSerialNo;
    }

    private static String escape(String s) {
        // Doubles each single quote so the value stays inside its quoted literal; for example,
        // O'Neil becomes O''Neil. Null becomes an empty string.
        return s == null ? "" : s.replace("'", "''");
    }
}

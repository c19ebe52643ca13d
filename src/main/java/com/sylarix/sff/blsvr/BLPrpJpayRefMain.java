/*
 * Writes off pay-ref records under a pay-ref main row and posts their vouchers. Every verify entry
 * point ends in payRefVerify: the slip and claim variants may first fill the held pay-ref records
 * from the database, and the cheque variant uses what the caller set. The verify methods that open
 * a pool run the write-off in one transaction and roll it back on any exception. The caller sets
 * the main row, plan fees, payment ways and flags beforehand; afterwards voucherNoMsg and the
 * voucher-number container hold one entry per centre. payRefVerify itself neither commits nor
 * closes, so a caller passing its own pool owns the transaction.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.dbsvr.DBPrpJpayRefMain;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.interf.AccVoucherCreate;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sff.schema.PrpJvoucherNoSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.util.Vector;

/**
 * Pay-ref main records (收付款主表, PrpJpayRefMain) with the records they write off: the pay-ref
 * records, the payment ways (PrpJpayRefDetail), the plan fees and the voucher numbers. The verify
 * methods (核销) give the selected pay-ref records, and a new record for each plan fee handed in,
 * a pay-ref number (a new one for a red reversal, voucher flag 2) and date, add the amount to the
 * plan fees, save the main and detail rows, and post one voucher a centre (PrpJvoucherNo and the
 * accounting voucher through AccVoucherCreate). The centre of a record is its CenterCode, else
 * that of its company, else that of the main row; with several centres each gets a main row and
 * the payment ways in its share, numbered by the centre's serial number.
 */
public class BLPrpJpayRefMain {
    /**
     * Main rows. getArr(0) is the row written off, and payRefVerify appends a copy for each extra
     * centre; save inserts all of them at the end of payRefVerify.
     */
    private Vector schemas = new Vector();
    /**
     * Records to write off. The entry points fill it, and payRefVerify points it at one centre's
     * records while that centre's voucher is made, then restores it.
     */
    private BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
    private BLPrpJpayRefRecCoins blPrpJpayRefRecCoins = new BLPrpJpayRefRecCoins();
    private BLPrpJXpayRefRec blPrpJXpayRefRec = new BLPrpJXpayRefRec();
    /**
     * Payment ways of the write-off, swapped per centre in the same way as the records.
     */
    private BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
    /**
     * Plan fees handed in; addPlanFeeRecords turns each one into a new pay-ref record.
     */
    private BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
    private BLPrpJplanFeeCoins blPrpJplanFeeCoins = new BLPrpJplanFeeCoins();
    /**
     * Voucher numbers. It is replaced for each centre during payRefVerify, and at the end it holds
     * the row of each centre in turn.
     */
    private BLPrpJvoucherNo blPrpJvoucherNo = new BLPrpJvoucherNo();
    private BLPrpJnoBillPreFee blPrpJnoBillPreFee = new BLPrpJnoBillPreFee();
    /**
     * Passed on by payrefSearchVerify; the third-party, claim and condition verifies overwrite it
     * with their node type.
     */
    private String nodeType = "";
    private String isAll = "";
    private String isJX = "";
    /**
     * A quoted IN-list of payment numbers that narrows the split packs in ThirdpayrefCommVerify.
     */
    private String isChaiFen = "";
    private String batchNo = "";
    private String payType = "";
    /**
     * Used as the main row's PayRefNoType when that is blank.
     */
    private String payRefNoType = "";
    /**
     * A quoted IN-list of pack numbers read by ThirdpayrefCommVerify.
     */
    private String queryCondition = "";
    /**
     * With "2", payRefVerify always takes a new pay-ref number and genVoucher sets ReverseFlag 2
     * on the voucher. Any other value keeps a given number and sets flag 0.
     */
    private String voucherFlagForPay = "";
    /**
     * Holds the message of the last voucher from genVoucher, then the joined messages of all
     * centres once payRefVerify ends.
     */
    private String voucherNoMsg = "";

    public BLPrpJpayRefMain() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(PrpJpayRefMainSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public PrpJpayRefMainSchema getArr(int index) throws Exception {
        return (PrpJpayRefMainSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        // QUERY_LIMIT_COUNT must hold an integer, or parseInt throws.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        // Reads on a pool of its own, with no transaction; the pool is closed in finally.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        // A limit of 0 means no count, so every matching row is read.
        query(dbpool, iWherePart, 0);
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpJpayRefMain db = new DBPrpJpayRefMain();
        // The count runs only for a positive limit; more rows than the limit throws before the
        // read.
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLPrpJpayRefMain.query", "查询结果个数超过系统限制");
        }
        // Cleared first, so a read that throws leaves no rows.
        initArr();
        schemas = db.findByConditions(dbpool, " SELECT * FROM PrpJpayRefMain WHERE " + iWherePart);
    }

    /** The same rows, read inside the caller's transaction before they are changed. */
    public void queryForUpdate(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        query(dbpool, iWherePart, iLimitCount);
    }

    public void save(DbPool dbpool) throws Exception {
        DBPrpJpayRefMain db = new DBPrpJpayRefMain();
        // Inserts every held row, including the per-centre copies that payRefVerify appended.
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((PrpJpayRefMainSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }

    /**
     * Writes off this object's pay-ref records (getBLPrpJpayRefRec) and plan fees
     * (getBLPrpJplanFee) under the first main row: see the class comment. Runs in the caller's
     * transaction.
     */
    public void payRefVerify(DbPool dbpool) throws Exception {
        // Without a main row there is nothing to number or total, so it stops before any write.
        if (schemas.size() == 0) {
            throw new UserException(-98, -1167, "BLPrpJpayRefMain.payRefVerify", "没有收付款主信息");
        }
        ChgDate chgDate = new ChgDate();
        PrpJpayRefMainSchema main = getArr(0);
        if (isBlank(main.getPayRefDate())) {
            main.setPayRefDate(chgDate.getCurrentTime("yyyy-MM-dd"));
        }
        // The time is appended to the first ten characters of PayRefDate, so the date must be at
        // least that long, as the yyyy-MM-dd form is.
        if (isBlank(main.getPayRefDatetime())) {
            main.setPayRefDatetime(main.getPayRefDate().substring(0, 10) + chgDate.getCurrentTime(" HH:mm:ss"));
        }
        // The number is taken after the date is settled, because newPayRefNo reads the year from
        // the date's first four characters.
        if (isBlank(main.getPayRefNo()) || "2".equals(voucherFlagForPay)) {
            main.setPayRefNo(newPayRefNo(dbpool, main));
        }
        // Characters 0-3 and 5-6 of a yyyy-MM-dd date give yyyyMM.
        if (isBlank(main.getYearMonth())) {
            main.setYearMonth(main.getPayRefDate().substring(0, 4) + main.getPayRefDate().substring(5, 7));
        }
        if (isBlank(main.getPayRefNoType())) {
            main.setPayRefNoType(payRefNoType);
        }
        // Total of the records' PayRefFee. It fills a blank main PayRefFee and is the base of each
        // centre's share of the payment ways.
        double sum = 0;
        DBPrpJpayRefRec dbRec = new DBPrpJpayRefRec();
        DBPrpJplanFee dbPlanFee = new DBPrpJplanFee();
        // The plan-fee records are appended before the loop, so they are numbered, stored,
        // totalled and grouped like the others.
        addPlanFeeRecords(dbpool, main);
        // Kept so the field can be restored after the per-centre swap below.
        BLPrpJpayRefRec allRecs = blPrpJpayRefRec;
        // LinkedHashMap keeps centres in first-seen order, so the first centre keeps the main row
        // and serial number 1, and the last one takes the rounding remainder.
        java.util.Map groups = new java.util.LinkedHashMap();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        for (int i = 0; i < blPrpJpayRefRec.getSize(); i++) {
            PrpJpayRefRecSchema rec = blPrpJpayRefRec.getArr(i);
            // Every record shares the main row's number, date and time.
            rec.setPayRefNo(main.getPayRefNo());
            rec.setPayRefDate(main.getPayRefDate());
            rec.setPayRefDatetime(main.getPayRefDatetime());
            if (isBlank(rec.getVoucherNo())) {
                rec.setVoucherNo("");
            }
            String centre = isBlank(rec.getCenterCode()) ? blPrpDcompany.getCenterCode(dbpool, rec.getComCode()) : rec.getCenterCode();
            // The resolved centre is written back onto the record. The record is stored with it,
            // and stampVoucherNo later finds the record by pay-ref number and centre.
            rec.setCenterCode(isBlank(centre) ? (isBlank(main.getCenterCode()) ? main.getPayRefUnit() : main.getCenterCode()) : centre);
            dbRec.setSchema(rec);
            // A result of 0 from getInfo on the record's five-part key leads to update; any other
            // result leads to insert.
            if (dbRec.getInfo(dbpool, rec.getCertiType(), rec.getCertiNo(), rec.getSerialNo(),
                    rec.getPayRefReason(), rec.getPayRefTimes()) == 0) {
                dbRec.setSchema(rec);
                dbRec.update(dbpool);
            } else {
                dbRec.setSchema(rec);
                dbRec.insert(dbpool);
            }
            // parse counts a blank fee as 0.
            sum += parse(rec.getPayRefFee());
            // Each record adds its PayRefFee to the RealPayRefFee of its plan fee, on the same
            // pool.
            addRealPayRefFee(dbpool, dbPlanFee, rec);
            if (!groups.containsKey(rec.getCenterCode())) {
                groups.put(rec.getCenterCode(), new BLPrpJpayRefRec());
            }
            ((BLPrpJpayRefRec) groups.get(rec.getCenterCode())).setArr(rec);
        }
        // A PayRefFee already on the main row is kept here; with several centres, each row's fee
        // is later set to its own share.
        if (isBlank(main.getPayRefFee())) {
            main.setPayRefFee("" + sum);
        }
        // A way keeps its own PayRefDate and takes the main one only when blank.
        for (int i = 0; i < blPrpJpayRefDetail.getSize(); i++) {
            PrpJpayRefDetailSchema detail = blPrpJpayRefDetail.getArr(i);
            detail.setPayRefNo(main.getPayRefNo());
            if (isBlank(detail.getPayRefDate())) {
                detail.setPayRefDate(main.getPayRefDate());
            }
        }
        // Main rows are numbered from 1 before the per-centre copies are appended; the copies take
        // their serial from the group count.
        for (int i = 0; i < schemas.size(); i++) {
            getArr(i).setPayRefNo(main.getPayRefNo());
            getArr(i).setSerialNo("" + (i + 1));
        }
        // With no records at all, one group under the main centre (or the unit) still gets a
        // voucher.
        if (groups.size() == 0) {
            groups.put(isBlank(main.getCenterCode()) ? main.getPayRefUnit() : main.getCenterCode(), blPrpJpayRefRec);
        }
        BLPrpJpayRefDetail allWays = blPrpJpayRefDetail;
        BLPrpJvoucherNo vouchers = new BLPrpJvoucherNo();
        String message = "";
        int serialNo = 0;
        // Amount of each way handed out so far; the last centre gets what is left of each way.
        double[] taken = new double[allWays.getSize()];
        for (java.util.Iterator it = groups.entrySet().iterator(); it.hasNext();) {
            java.util.Map.Entry group = (java.util.Map.Entry) it.next();
            BLPrpJpayRefRec recs = (BLPrpJpayRefRec) group.getValue();
            PrpJpayRefMainSchema part = main;
            BLPrpJpayRefDetail ways = allWays;
            serialNo++;
            // With one centre, the main row and all ways are used as they are; the split below
            // runs only when there are several centres.
            if (groups.size() > 1) {
                double share = 0;
                for (int i = 0; i < recs.getSize(); i++) {
                    share += parse(recs.getArr(i).getPayRefFee());
                }
                // The first centre reuses the main row. Each later centre gets a copy that carries
                // its serial number and is appended so that save inserts it.
                if (serialNo > 1) {
                    part = new PrpJpayRefMainSchema();
                    part.setSchema(main);
                    part.setSerialNo("" + serialNo);
                    setArr(part);
                }
                part.setPayRefFee("" + Str.round(share, 2));
                ways = new BLPrpJpayRefDetail();
                double rest = Str.round(share, 2);
                for (int i = 0; i < allWays.getSize(); i++) {
                    PrpJpayRefDetailSchema way = new PrpJpayRefDetailSchema();
                    way.setSchema(allWays.getArr(i));
                    way.setSerialNo("" + serialNo);
                    // Worked example: records of 60 under centre A and 40 under B (sum 100), with
                    // ways of 70 and 30. For A, the first way gets 70*60/100 = 42 and the last way
                    // the rest of the share, 60-42 = 18. For B, the last centre, each way gets
                    // what is left: 70-42 = 28 and 30-18 = 12.
                    double fee = !it.hasNext() ? Str.round(parse(way.getPayRefFee()) - taken[i], 2)
                            : i == allWays.getSize() - 1 ? rest
                            : Str.round(sum == 0 ? 0 : parse(way.getPayRefFee()) * share / sum, 2);
                    taken[i] += fee;
                    rest = Str.round(rest - fee, 2);
                    way.setPayRefFee("" + fee);
                    ways.setArr(way);
                }
            }
            // The group key becomes the row's centre, so genVoucher posts to it and stampVoucherNo
            // matches the records of this group.
            part.setCenterCode((String) group.getKey());
            ways.save(dbpool);
            // genVoucher hands this object to AccVoucherCreate, so while it runs, the getters
            // return only this centre's records and ways.
            blPrpJpayRefRec = recs;
            blPrpJpayRefDetail = ways;
            // A fresh container for each centre, so genVoucher's save writes only this centre's
            // row; that row is then collected in vouchers.
            blPrpJvoucherNo = new BLPrpJvoucherNo();
            genVoucher(dbpool, part);
            vouchers.setArr(blPrpJvoucherNo.getArr(0));
            // genVoucher overwrites voucherNoMsg, so each centre's message is gathered here.
            message += voucherNoMsg;
        }
        blPrpJpayRefRec = allRecs;
        blPrpJpayRefDetail = allWays;
        blPrpJvoucherNo = vouchers;
        voucherNoMsg = message;
        // Main rows are inserted last, after every voucher number and per-centre copy is on them.
        save(dbpool);
    }

    /**
     * Writes off the pay-ref records of the given settlement slips (third-party pay of a pack). Where
     * the packs of the query condition were split (拆分: PrpJpackRefRec links a pack's payments to
     * their pay-ref records), only the records linked to those packs, and to the payments of
     * isChaiFen if it is set, are written off; both are quoted IN-lists.
     */
    public void ThirdpayrefCommVerify(DbPool dbpool, String[] arrVisaCode, String[] arrVisaSerialNo, String iNodeType)
            throws Exception {
        nodeType = iNodeType;
        // Records set beforehand, as payrefCommVerifyToPKCT does, are used as they are; only an
        // empty container is filled from the slips.
        if (blPrpJpayRefRec.getSize() == 0) {
            String[] packs = inList(queryCondition);
            String[] payments = inList(isChaiFen);
            // Only records without a pay-ref number are taken. An empty arrVisaSerialNo gives IN
            // ('') through marks.
            String where = " visaSerialNo IN (" + marks(arrVisaSerialNo.length) + ") AND (payRefNo IS NULL OR payRefNo = '')";
            java.util.List values = new java.util.ArrayList(java.util.Arrays.asList(arrVisaSerialNo));
            // The NOT EXISTS part is not tied to the record: when none of the packs has a
            // PrpJpackRefRec row, every unpaid record of the slips qualifies.
            if (packs.length > 0) {
                where += " AND (NOT EXISTS (SELECT 1 FROM PrpJpackRefRec r WHERE r.packNo IN (" + marks(packs.length) + "))"
                        + " OR EXISTS (SELECT 1 FROM PrpJpackRefRec r WHERE r.packNo IN (" + marks(packs.length) + ")"
                        + (payments.length > 0 ? " AND r.paymentNo IN (" + marks(payments.length) + ")" : "")
                        + " AND r.certiType = PrpJpayRefRec.certiType AND r.certiNo = PrpJpayRefRec.certiNo"
                        + " AND r.serialNo = PrpJpayRefRec.serialNo AND r.payRefReason = PrpJpayRefRec.payRefReason"
                        + " AND r.payRefTimes = PrpJpayRefRec.payRefTimes))";
                // Values follow the placeholder order: slip serials, the packs for NOT EXISTS, the
                // packs again for EXISTS, then the payments. Example: packs 'P1','P2' and no
                // payments bind the serials, then P1, P2, P1, P2.
                values.addAll(java.util.Arrays.asList(packs));
                values.addAll(java.util.Arrays.asList(packs));
                values.addAll(java.util.Arrays.asList(payments));
            }
            blPrpJpayRefRec.query(dbpool, where, (String[]) values.toArray(new String[0]));
        }
        // paid (4): the reversal of a pay the bank returns takes these records by it and their pay date
        for (int i = 0; i < blPrpJpayRefRec.getSize(); i++) {
            blPrpJpayRefRec.getArr(i).setPayCommissionFlag("4");
        }
        payRefVerify(dbpool);
    }

    /** The values of a quoted, comma-separated SQL IN-list ('A','B'; a quote inside doubled). */
    private static String[] inList(String iList) {
        java.util.List values = new java.util.ArrayList();
        // Example: 'A','O''B' gives A and O'B. Text outside quotes is ignored, and null or a list
        // without quotes gives no values.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("'((?:[^']|'')*)'").matcher(iList == null ? "" : iList);
        while (m.find()) {
            values.add(m.group(1).replaceAll("''", "'"));
        }
        return (String[]) values.toArray(new String[0]);
    }

    public void ThirdPayrefCommVerifyNew(DbPool dbpool, String[] arrVisaCode, String[] arrVisaSerialNo, String iNodeType)
            throws Exception {
        // Delegates unchanged and runs in the caller's transaction, like the method it calls.
        ThirdpayrefCommVerify(dbpool, arrVisaCode, arrVisaSerialNo, iNodeType);
    }

    /** Write-off by settlement slip in its own transaction; returns the voucher message. */
    public String payrefSearchVerify(String[] arrVisaCode, String[] arrVisaSerialNo) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // Uses the nodeType field. The message is returned only after the commit; a failure
            // rolls back every record, plan-fee, way, voucher and main-row write and rethrows.
            ThirdpayrefCommVerify(dbpool, arrVisaCode, arrVisaSerialNo, nodeType);
            dbpool.commitTransaction();
            return voucherNoMsg;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Claim pay-backs (赔款): of each given slip, the records of the given payment's line of the
     * given amount (PrpLpay: payment, claim and reason of the line), written off at that amount.
     */
    public String payrefCommVerifyToPKCT(String[] arrVisaCode, String[] arrVisaSerialNo, String[] arrPlanFee,
            String iNodeType, String[] arrPaymentNo) throws Exception {
        nodeType = iNodeType;
        // Keys of records already taken, five parts joined by |. A record matched by more than one
        // payment is taken once, with the first payment's amount.
        java.util.Set taken = new java.util.HashSet();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // arrVisaSerialNo and arrPlanFee are read at the same index, so each must be at least
            // as long as arrPaymentNo.
            for (int i = 0; i < arrPaymentNo.length; i++) {
                BLPrpJpayRefRec recs = new BLPrpJpayRefRec();
                // Selects unpaid records of the slip whose certificate and reason match a PrpLpay
                // line with this payment serial and amount; all three values are bound.
                recs.query(dbpool, " visaSerialNo = ? AND (payRefNo IS NULL OR payRefNo = '') AND EXISTS (SELECT 1 FROM PrpLpay l"
                        + " WHERE l.serialNo = ? AND l.payAmount = ? AND l.compensateNo = PrpJpayRefRec.certiNo"
                        + " AND l.paymentType = PrpJpayRefRec.payRefReason)", new String[] {arrVisaSerialNo[i], arrPaymentNo[i], arrPlanFee[i]});
                for (int j = 0; j < recs.getSize(); j++) {
                    PrpJpayRefRecSchema rec = recs.getArr(j);
                    if (taken.add(rec.getCertiType() + "|" + rec.getCertiNo() + "|" + rec.getSerialNo() + "|" + rec.getPayRefReason()
                            + "|" + rec.getPayRefTimes())) {
                        // The record is written off at the payment's amount, not its stored fee.
                        rec.setPayRefFee(arrPlanFee[i]);
                        blPrpJpayRefRec.setArr(rec);
                    }
                }
            }
        } finally {
            // This pool only reads; the write-off below opens its own pool and transaction.
            dbpool.close();
        }
        if (blPrpJpayRefRec.getSize() == 0) {
            throw new UserException(-98, -1167, "BLPrpJpayRefMain.payrefCommVerifyToPKCT", "没有收付信息："
                    + java.util.Arrays.asList(arrPaymentNo));
        }
        // The container is now filled, so ThirdpayrefCommVerify skips its own query and writes off
        // exactly these records.
        return payrefSearchVerify(arrVisaCode, arrVisaSerialNo);
    }

    /** Write-off of the pay-ref records the condition selects, in its own transaction. */
    public String payrefVerifyToPKCT_linshi(String iCondition, String iNodeType) throws Exception {
        nodeType = iNodeType;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // Limit 0 means no row count; the condition is appended to the SQL text as it is.
            blPrpJpayRefRec.query(dbpool, iCondition, 0);
            payRefVerify(dbpool);
            dbpool.commitTransaction();
            return voucherNoMsg;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Cheque pay-in (支票): writes off the pay-ref records and plan fees set on this object and saves
     * the cheques with their exchanges, numbered by the pay-ref number, in one transaction.
     */
    public String payRefIafVerify(BLPrpJCheck iBLPrpJCheck) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            payRefVerify(dbpool);
            // The pay-ref number exists only after payRefVerify, so the exchanges are numbered
            // afterwards; all of it commits or rolls back together.
            for (int i = 0; i < iBLPrpJCheck.getBLPrpJPayExch().getSize(); i++) {
                iBLPrpJCheck.getBLPrpJPayExch().getArr(i).setExchangeNo(getArr(0).getPayRefNo());
            }
            iBLPrpJCheck.getBLPrpJPayExch().save(dbpool);
            iBLPrpJCheck.save(dbpool);
            dbpool.commitTransaction();
            return voucherNoMsg;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * A pay-ref record for each plan fee handed in (the stored plan fee, next pay-ref time), paid
     * its ntplanfee (else plan fee) in the main row's currency at the plan fee's exchange rate.
     */
    private void addPlanFeeRecords(DbPool dbpool, PrpJpayRefMainSchema main) throws Exception {
        for (int i = 0; i < blPrpJplanFee.getSize(); i++) {
            PrpJplanFeeSchema fee = blPrpJplanFee.getArr(i);
            DBPrpJplanFee stored = new DBPrpJplanFee();
            // Any non-zero result from getInfo stops the write-off, with the certificate number in
            // the message.
            if (stored.getInfo(dbpool, fee.getCertiType(), fee.getCertiNo(), fee.getSerialNo(), fee.getPayRefReason()) != 0) {
                throw new UserException(-98, -1167, "BLPrpJpayRefMain.payRefVerify", "没有收付信息：" + fee.getCertiNo());
            }
            // Built from the stored plan fee, not the one handed in; only the amount comes from
            // the handed-in row.
            PrpJpayRefRecSchema rec = blPrpJpayRefRec.genSchema(stored);
            // The next pay-ref time for the key, computed on the same pool.
            rec.setPayRefTimes(blPrpJpayRefRec.getPayRefTimes(dbpool, rec));
            rec.setCenterCode(stored.getCenterCode());
            rec.setBranchCode(stored.getBranchCode());
            rec.setCurrency2(isBlank(main.getCurrency2()) ? stored.getCurrency1() : main.getCurrency2());
            // A zero or blank stored rate gives 1.
            rec.setExchangeRate(parse(stored.getExchangeRate()) == 0 ? "1" : stored.getExchangeRate());
            // Example: a blank ntplanfee with PlanFee 200 pays 200; an ntplanfee of 180 pays 180.
            rec.setPayRefFee(isBlank(fee.getNtplanfee()) ? fee.getPlanFee() : fee.getNtplanfee());
            rec.setOperateDate(main.getPayRefDate());
            rec.setOperatorCode(main.getPayRefCode());
            rec.setOperateUnit(main.getPayRefUnit());
            blPrpJpayRefRec.setArr(rec);
        }
    }

    private void addRealPayRefFee(DbPool dbpool, DBPrpJplanFee dbPlanFee, PrpJpayRefRecSchema rec) throws Exception {
        BLPrpJplanFee blPlanFee = new BLPrpJplanFee();
        // Every plan fee with the record's four-part key gets the record's PayRefFee added to its
        // RealPayRefFee, a blank one counting as 0. Example: 50 already real plus a record of 30
        // gives 80.
        blPlanFee.query(dbpool, "certiType = ? AND certiNo = ? AND serialNo = ? AND payRefReason = ?",
                new String[] {rec.getCertiType(), rec.getCertiNo(), rec.getSerialNo(), rec.getPayRefReason()});
        for (int i = 0; i < blPlanFee.getSize(); i++) {
            dbPlanFee.setSchema(blPlanFee.getArr(i));
            dbPlanFee.setRealPayRefFee("" + (parse(dbPlanFee.getRealPayRefFee()) + parse(rec.getPayRefFee())));
            dbPlanFee.update(dbpool);
        }
    }

    /** One PrpJvoucherNo row and one accounting voucher for the centre of the write-off. */
    private void genVoucher(DbPool dbpool, PrpJpayRefMainSchema main) throws Exception {
        PrpJvoucherNoSchema voucher = new PrpJvoucherNoSchema();
        voucher.setPayRefNo(main.getPayRefNo());
        // Blank main fields get defaults: serial 1, currency CNY, the pay-ref unit as centre, the
        // centre as branch, and the book type from ACCBOOKTYPE.
        voucher.setSerialNo(isBlank(main.getSerialNo()) ? "1" : main.getSerialNo());
        voucher.setPayRefNoType(main.getPayRefNoType());
        voucher.setPayRefCode(main.getPayRefCode());
        voucher.setPayRefUnit(main.getPayRefUnit());
        voucher.setPayRefDate(main.getPayRefDate());
        voucher.setCurrency2(isBlank(main.getCurrency2()) ? "CNY" : main.getCurrency2());
        voucher.setCenterCode(isBlank(main.getCenterCode()) ? main.getPayRefUnit() : main.getCenterCode());
        voucher.setBranchCode(isBlank(main.getBranchCode()) ? voucher.getCenterCode() : main.getBranchCode());
        voucher.setAccBookType(isBlank(main.getAccBookType()) ? SysConst.getProperty("ACCBOOKTYPE") : main.getAccBookType());
        // A blank book code is taken from ACCBOOKCODE only when the book type is "02"; any other
        // type gets an empty code.
        voucher.setAccBookCode(isBlank(main.getAccBookCode())
                ? ("02".equals(voucher.getAccBookType()) ? SysConst.getProperty("ACCBOOKCODE") : "") : main.getAccBookCode());
        voucher.setYearMonth(main.getYearMonth());
        voucher.setVoucherType("1");
        voucher.setReverseFlag("2".equals(voucherFlagForPay) ? "2" : "0");
        voucher.setRemark(isBlank(main.getRemark()) ? "" : main.getRemark());
        voucher.setOperateDate(main.getPayRefDate());
        voucher.setPayRefFee(main.getPayRefFee());
        AccVoucherCreate accVoucherCreate = new AccVoucherCreate();
        // AccVoucherCreate receives this object, whose fields payRefVerify has pointed at the
        // current centre's records and ways, and returns the voucher number.
        accVoucherCreate.setBLPrpJpayRefMain(this);
        voucher.setVoucherNo(accVoucherCreate.genPayRefVoucher(dbpool, voucher));
        // DiffVoucherNo repeats the number just made.
        voucher.setDiffVoucherNo(voucher.getVoucherNo());
        blPrpJvoucherNo.setArr(voucher);
        blPrpJvoucherNo.save(dbpool);
        // Set on the row before stamping, because stampVoucherNo reads it from there; the row,
        // inserted later by save, carries it too.
        main.setVoucherNo(voucher.getVoucherNo());
        stampVoucherNo(dbpool, main);
        voucherNoMsg = "核算单位：" + voucher.getCenterCode() + "凭证：" + voucher.getVoucherNo() + "<br>";
    }

    /** Stamps the voucher number on the write-off records of one pay-ref number and centre. */
    private void stampVoucherNo(DbPool dbpool, PrpJpayRefMainSchema main) throws Exception {
            // Binds the voucher number, pay-ref number and centre. Records with the same pay-ref
            // number under another centre get their own centre's voucher in that centre's pass.
            dbpool.prepareStatement("UPDATE PrpJpayRefRec SET voucherNo = ? WHERE payRefNo = ? AND centerCode = ?");
            dbpool.setString(1, main.getVoucherNo());
            dbpool.setString(2, main.getPayRefNo());
            dbpool.setString(3, main.getCenterCode());
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
    }

    /**
     * Pay-ref number: the next receipt number of the unit and year from the number pool
     * (Bill.getNo of prpjpayrec), as BLPrpJpayRefMainFacade takes it, so that write-offs at the
     * same time take different numbers.
     */
    private String newPayRefNo(DbPool dbpool, PrpJpayRefMainSchema main) throws Exception {
        String unit = isBlank(main.getPayRefUnit()) ? "" : main.getPayRefUnit();
        // The year comes from the first four characters of PayRefDate; a non-numeric year throws
        // NumberFormatException.
        int intYear = Integer.parseInt(main.getPayRefDate().substring(0, 4));
        String billNo = new Bill().getNo("prpjpayrec", "0501", unit, intYear, "00");
        // An empty number stops the write-off with a message naming the unit and year.
        if (billNo.equals("")) {
            throw new UserException(-96, -1167, "BLPrpJpayRefMain", unit + "在" + intYear + "年度没有作 收据号 单号初始化！");
        }
        // createPayRefNo drops the code that follows the unit in the bill number.
        return blPrpJpayRefRec.createPayRefNo(billNo, "0501", unit);
    }

    private static boolean isBlank(String s) {
        // Null or whitespace-only counts as blank.
        return s == null || s.trim().length() == 0;
    }

    private static double parse(String s) {
        // Blank gives 0; any other non-numeric text throws NumberFormatException.
        return isBlank(s) ? 0 : Double.parseDouble(s.trim());
    }

    private static String marks(int count) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < count; i++) {
            buffer.append(i == 0 ? "?" : ",?");
        }
        // Example: 3 gives ?,?,? and 0 gives '', so IN () never appears in the SQL.
        return buffer.length() == 0 ? "''" : buffer.toString();
    }

    public BLPrpJpayRefRec getBLPrpJpayRefRec() { return blPrpJpayRefRec; }
    public void setBLPrpJpayRefRec(BLPrpJpayRefRec v) { blPrpJpayRefRec = v; }
    public BLPrpJpayRefRecCoins getBLPrpJpayRefRecCoins() { return blPrpJpayRefRecCoins; }
    public BLPrpJXpayRefRec getBlPrpJXpayRefRec() { return blPrpJXpayRefRec; }
    public void setBlPrpJXpayRefRec(BLPrpJXpayRefRec v) { blPrpJXpayRefRec = v; }
    public BLPrpJpayRefDetail getBLPrpJpayRefDetail() { return blPrpJpayRefDetail; }
    public void setBLPrpJpayRefDetail(BLPrpJpayRefDetail v) { blPrpJpayRefDetail = v; }
    public BLPrpJplanFee getBLPrpJplanFee() { return blPrpJplanFee; }
    public void setBLPrpJplanFee(BLPrpJplanFee v) { blPrpJplanFee = v; }
    public BLPrpJplanFeeCoins getBLPrpJplanFeeCoins() { return blPrpJplanFeeCoins; }
    public BLPrpJvoucherNo getBLPrpJvoucherNo() { return blPrpJvoucherNo; }
    public void setBLPrpJvoucherNo(BLPrpJvoucherNo v) { blPrpJvoucherNo = v; }
    public BLPrpJnoBillPreFee getBLPrpJnoBillPreFee() { return blPrpJnoBillPreFee; }
    public void setBLPrpJnoBillPreFee(BLPrpJnoBillPreFee v) { blPrpJnoBillPreFee = v; }
    public String getNodeType() { return nodeType; }
    public void setNodeType(String v) { nodeType = v; }
    public String getIsAll() { return isAll; }
    public void setIsAll(String v) { isAll = v; }
    public String getIsJX() { return isJX; }
    public void setIsJX(String v) { isJX = v; }
    public void setIsChaiFen(String v) { isChaiFen = v; }
    public void setBatchNo(String v) { batchNo = v; }
    public void setPayType(String v) { payType = v; }
    public void setPayRefNoType(String v) { payRefNoType = v; }
    public void setQueryCondition(String v) { queryCondition = v; }
    public void setVoucherFlagForPay(String v) { voucherFlagForPay = v; }
    public String getVoucherNoMsg() { return voucherNoMsg; }
}

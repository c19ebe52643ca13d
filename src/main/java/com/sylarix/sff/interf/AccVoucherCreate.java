package com.sylarix.sff.interf;

import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.account.schema.AccItemDescSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.sff.blsvr.BLPrpJpayRefMain;
import com.sylarix.sff.blsvr.BLPrpJplanFeeCoins;
import com.sylarix.sff.blsvr.BLPrpJvoucherNo;
import com.sylarix.sff.dbsvr.DBPrpJvoucherNo;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJplanFeeCoinsSchema;
import com.sylarix.sff.schema.PrpJvoucherNoSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Accounting vouchers of the receipts-and-payments module: the voucher of a pay-ref write-off
 * (bank lines from the payment ways, counter lines from the pay-ref records), its red reversal,
 * the coinsurance accrual voucher and the remarks of the entries. Items come from AccItemDesc:
 * a pay-ref reason under ColCode ReceiptType, a payment way under ColCode PayWay (through
 * AccReinsVoucherCreate.getBankSubVoucher); bank accounts from AccBankAccount.
 */
public class AccVoucherCreate {
    private BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
    private BLPrpJplanFeeCoins blPrpJplanFeeCoins = new BLPrpJplanFeeCoins();

    public AccVoucherCreate() {
    }

    public void setBLPrpJpayRefMain(BLPrpJpayRefMain iBLPrpJpayRefMain) {
        blPrpJpayRefMain = iBLPrpJpayRefMain;
    }

    public void setBLPrpJplanFeeCoins(BLPrpJplanFeeCoins iBLPrpJplanFeeCoins) {
        blPrpJplanFeeCoins = iBLPrpJplanFeeCoins;
    }

    /**
     * Posts the voucher of the write-off described by iVoucher (centre, book, period, date) and
     * returns its number. A payment way whose code has "2" as second character is a credit of the
     * bank (付), any other a debit (收); a pay-ref record goes to the side AccItemDesc gives its
     * reason (D debit, else credit). Each line is in the currency of its record (Currency2) at the
     * record's exchange rate; a bank line in the currency of its payment way at the rate of a
     * record in that currency (else 1).
     */
    public String genPayRefVoucher(DbPool dbpool, PrpJvoucherNoSchema iVoucher) throws Exception {
        AccMainVoucherSchema main = newMain(iVoucher, iVoucher.getPayRefDate(), iVoucher.getPayRefCode());
        BLAccSubVoucher sub = new BLAccSubVoucher();
        for (int i = 0; i < blPrpJpayRefMain.getBLPrpJpayRefDetail().getSize(); i++) {
            PrpJpayRefDetailSchema detail = blPrpJpayRefMain.getBLPrpJpayRefDetail().getArr(i);
            String payWay = detail.getPayWay() == null ? "" : detail.getPayWay();
            boolean bankDebit = payWay.length() < 2 || payWay.charAt(1) != '2';
            String currency = blank(detail.getCurrency2()) ? "CNY" : detail.getCurrency2();
            String rate = "1";
            for (int j = 0; j < blPrpJpayRefMain.getBLPrpJpayRefRec().getSize(); j++) {
                PrpJpayRefRecSchema rec = blPrpJpayRefMain.getBLPrpJpayRefRec().getArr(j);
                if (currency.equals(rec.getCurrency2())) {
                    rate = rate(rec.getExchangeRate());
                    break;
                }
            }
            AccSubVoucherSchema line = newLine(main, "", detail.getRemark(), currency, rate);
            line.setF25(detail.getBankCode());
            line.setF29(detail.getAccountNo());
            line.setF23(bankAccountItem(dbpool, iVoucher, detail.getAccountNo()));
            new AccReinsVoucherCreate().getBankSubVoucher(dbpool, payWay, line);
            setAmount(line, bankDebit, parse(detail.getPayRefFee()));
            sub.setArr(line);
        }
        for (int i = 0; i < blPrpJpayRefMain.getBLPrpJpayRefRec().getSize(); i++) {
            PrpJpayRefRecSchema rec = blPrpJpayRefMain.getBLPrpJpayRefRec().getArr(i);
            AccSubVoucherSchema line = newLine(main, "", rec.getCertiNo(), blank(rec.getCurrency2()) ? "CNY" : rec.getCurrency2(),
                    rate(rec.getExchangeRate()));
            AccItemDescSchema item = item(dbpool, "ReceiptType", rec.getPayRefReason());
            setItem(line, item.getItemCode());
            line.setF01(rec.getCertiNo());
            setAmount(line, "D".equalsIgnoreCase(item.getDebitCredit()), parse(rec.getPayRefFee()));
            sub.setArr(line);
        }
        return save(dbpool, main, sub);
    }

    /**
     * Red reversal of the vouchers of the pay-ref number held by the pay-ref main set on this
     * object: each of its vouchers is posted again with negated amounts, dated iPayRefDate, and a
     * PrpJvoucherNo row of iRevPayRefNo (reverse flag 1) is returned for it.
     */
    public BLPrpJvoucherNo genRevAccVoucher(DbPool dbpool, String iPayRefDate, String iPayRefUnit, String iPayRefCode,
            String iRevPayRefNo) throws Exception {
        BLPrpJvoucherNo result = new BLPrpJvoucherNo();
        BLPrpJvoucherNo original = new BLPrpJvoucherNo();
        String payRefNo = blPrpJpayRefMain.getArr(0).getPayRefNo();
        dbpool.prepareStatement("SELECT SerialNo FROM PrpJvoucherNo WHERE payRefNo = ?");
        dbpool.setString(1, payRefNo);
        Vector serialNos = new Vector();
        ResultSet rs = dbpool.executePreparedQuery();
        while (rs.next()) {
            serialNos.add(rs.getString(1));
        }
        rs.close();
        dbpool.closePreparedStatement();
        for (int i = 0; i < serialNos.size(); i++) {
            DBPrpJvoucherNo voucherNo = new DBPrpJvoucherNo();
            voucherNo.getInfo(dbpool, payRefNo, (String) serialNos.get(i));
            original.setArr(voucherNo);
        }
        for (int i = 0; i < original.getSize(); i++) {
            PrpJvoucherNoSchema old = original.getArr(i);
            PrpJvoucherNoSchema rev = new PrpJvoucherNoSchema();
            rev.setSchema(old);
            rev.setPayRefNo(iRevPayRefNo);
            rev.setPayRefDate(iPayRefDate);
            rev.setPayRefUnit(iPayRefUnit);
            rev.setPayRefCode(iPayRefCode);
            rev.setYearMonth(iPayRefDate.substring(0, 4) + iPayRefDate.substring(5, 7));
            rev.setReverseFlag("1");
            rev.setReVoucherNo(old.getVoucherNo());
            rev.setRePayRefDate(old.getPayRefDate());
            AccMainVoucherSchema main = newMain(rev, iPayRefDate, iPayRefCode);
            BLAccSubVoucher oldLines = new BLAccSubVoucher();
            oldLines.query(dbpool, " centerCode = ? AND yearMonth = ? AND voucherNo = ?",
                    new String[] {old.getCenterCode(), old.getYearMonth(), old.getVoucherNo()});
            BLAccSubVoucher sub = new BLAccSubVoucher();
            for (int j = 0; j < oldLines.getSize(); j++) {
                AccSubVoucherSchema line = oldLines.getArr(j);
                line.setYearMonth(main.getYearMonth());
                line.setVoucherDate(iPayRefDate);
                line.setVoucherNo("");
                line.setDebitSource("" + (-parse(line.getDebitSource())));
                line.setCreditSource("" + (-parse(line.getCreditSource())));
                line.setDebitDest("" + (-parse(line.getDebitDest())));
                line.setCreditDest("" + (-parse(line.getCreditDest())));
                line.setRemark("红冲" + old.getVoucherNo() + " " + line.getRemark());
                sub.setArr(line);
            }
            rev.setVoucherNo(save(dbpool, main, sub));
            rev.setDiffVoucherNo(rev.getVoucherNo());
            result.setArr(rev);
        }
        return result;
    }

    /**
     * Coinsurance accrual: one entry a plan fee of the plan fees set on this object (in its currency
     * at its exchange rate), on each item that AccItemDesc gives its pay-ref reason (ColCode
     * ReceiptType), on that item's side. The
     * header comes filled from the caller and gets the voucher number.
     */
    public void createVoucherNoCoins(DbPool dbpool, AccMainVoucherSchema iAccMainVoucherSchema) throws Exception {
        BLAccSubVoucher sub = new BLAccSubVoucher();
        for (int i = 0; i < blPrpJplanFeeCoins.getSize(); i++) {
            PrpJplanFeeCoinsSchema fee = blPrpJplanFeeCoins.getArr(i);
            Vector items = new DBAccItemDesc().findByConditions(dbpool, "SELECT * FROM AccItemDesc WHERE ColCode = 'ReceiptType'"
                    + " AND ColValue = ? AND ValidStatus = '1'", new String[] {fee.getPayRefReason()});
            if (items.size() == 0) {
                throw new UserException(-98, -1167, "AccVoucherCreate.createVoucherNoCoins", "科目未定义：" + fee.getPayRefReason());
            }
            for (int j = 0; j < items.size(); j++) {
                AccItemDescSchema item = (AccItemDescSchema) items.get(j);
                AccSubVoucherSchema line = newLine(iAccMainVoucherSchema, "", fee.getCertiNo(),
                        blank(fee.getCurrency1()) ? "CNY" : fee.getCurrency1(), rate(fee.getExchangeRate()));
                setItem(line, item.getItemCode());
                line.setF01(fee.getCertiNo());
                setAmount(line, "D".equalsIgnoreCase(item.getDebitCredit()), parse(fee.getPlanFee()));
                sub.setArr(line);
            }
        }
        save(dbpool, iAccMainVoucherSchema, sub);
    }

    /** Puts the remark of the pay-ref voucher row on the entries of its voucher. */
    public void updateSubVoucherRemark(DbPool dbpool, PrpJvoucherNoSchema iVoucher) throws Exception {
        updateSubVoucherRemark2(dbpool, iVoucher, iVoucher.getVoucherNo(), iVoucher.getCenterCode());
    }

    /** Puts the remark of the pay-ref voucher row on the entries of voucher iVoucherNo of iCenterCode. */
    public void updateSubVoucherRemark2(DbPool dbpool, PrpJvoucherNoSchema iVoucher, String iVoucherNo, String iCenterCode)
            throws Exception {
        if (iVoucherNo == null || iVoucherNo.length() == 0) {
            return;
        }
        dbpool.prepareStatement("UPDATE AccSubVoucher SET remark = ? WHERE centerCode = ? AND yearMonth = ? AND voucherNo = ?");
        dbpool.setString(1, iVoucher.getRemark());
        dbpool.setString(2, iCenterCode);
        dbpool.setString(3, iVoucher.getYearMonth());
        dbpool.setString(4, iVoucherNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /** Marks the entries of the reversed voucher (of the collecting centre) with the reversing number. */
    public void updateReSubVoucherRemarkToJGThird(DbPool dbpool, PrpJvoucherNoSchema iOld, String iNewVoucherNo)
            throws Exception {
        markReversed(dbpool, iOld.getCenterCode(), iOld.getYearMonth(), iOld.getVoucherNo(), iNewVoucherNo);
    }

    /** The same for the voucher iDiffVoucherNo of the paying unit. */
    public void updateReSubVoucherRemarkToZGSThird(DbPool dbpool, PrpJvoucherNoSchema iOld, String iDiffVoucherNo,
            String iNewVoucherNo) throws Exception {
        if (iDiffVoucherNo == null || iDiffVoucherNo.equals(iOld.getVoucherNo())) {
            return;
        }
        markReversed(dbpool, iOld.getPayRefUnit(), iOld.getYearMonth(), iDiffVoucherNo, iNewVoucherNo);
    }

    private void markReversed(DbPool dbpool, String iCenterCode, String iYearMonth, String iVoucherNo, String iNewVoucherNo)
            throws Exception {
        dbpool.prepareStatement("UPDATE AccSubVoucher SET remark = CONCAT(NVL(remark, ''), ?) WHERE centerCode = ?"
                + " AND yearMonth = ? AND voucherNo = ?");
        dbpool.setString(1, " 已红冲:" + iNewVoucherNo);
        dbpool.setString(2, iCenterCode);
        dbpool.setString(3, iYearMonth);
        dbpool.setString(4, iVoucherNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    private AccMainVoucherSchema newMain(PrpJvoucherNoSchema iVoucher, String iDate, String iOperatorCode) {
        AccMainVoucherSchema main = new AccMainVoucherSchema();
        main.setCenterCode(iVoucher.getCenterCode());
        main.setBranchCode(iVoucher.getBranchCode());
        main.setAccBookType(iVoucher.getAccBookType());
        main.setAccBookCode(iVoucher.getAccBookCode());
        main.setYearMonth(iDate.substring(0, 4) + iDate.substring(5, 7));
        main.setVoucherDate(iDate.substring(0, 10));
        main.setVoucherType("1");
        main.setGenerateWay("0");
        main.setVoucherFlag("1");
        main.setOperatorCode(iOperatorCode);
        main.setOperatorBranch(iVoucher.getCenterCode());
        main.setAuxNumber("" + detailCount());
        main.setFlag("F");
        return main;
    }

    private AccSubVoucherSchema newLine(AccMainVoucherSchema main, String itemCode, String remark, String currency, String rate) {
        AccSubVoucherSchema line = new AccSubVoucherSchema();
        line.setCenterCode(main.getCenterCode());
        line.setAccBookType(main.getAccBookType());
        line.setAccBookCode(main.getAccBookCode());
        line.setYearMonth(main.getYearMonth());
        line.setVoucherDate(main.getVoucherDate());
        line.setItemCode(itemCode);
        line.setRemark(remark == null ? "" : remark);
        line.setCurrency(currency);
        line.setExchangeRate(rate);
        return line;
    }

    private int detailCount() {
        try {
            return blPrpJpayRefMain.getBLPrpJpayRefDetail().getSize();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The amount in the line's currency, and at the line's rate in the book's. */
    private static void setAmount(AccSubVoucherSchema line, boolean debit, double amount) {
        double dest = com.sylarix.utility.string.Str.round(amount * parse(line.getExchangeRate()), 2);
        if (debit) {
            line.setDebitSource("" + amount);
            line.setDebitDest("" + dest);
        } else {
            line.setCreditSource("" + amount);
            line.setCreditDest("" + dest);
        }
    }

    /** Numbers, balances ("101": merge, then check) and saves the voucher; returns its number. */
    private String save(DbPool dbpool, AccMainVoucherSchema main, BLAccSubVoucher sub) throws Exception {
        for (int j = 0; j < sub.getSize(); j++) {
            sub.getArr(j).setSuffixNo("" + (j + 1));
            sub.createRawArticle(dbpool, sub.getArr(j), sub.getArr(j).getItemCode());
        }
        sub.voucherComp("101");
        sub.voucherOrder();
        com.sylarix.account.blsvr.BLAccVoucher blAccVoucher = new com.sylarix.account.blsvr.BLAccVoucher();
        BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
        blAccMainVoucher.setArr(main);
        blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);
        blAccVoucher.setBLAccSubVoucher(sub);
        blAccVoucher.setBLAccVoucherArticle(sub.genVoucherArticle());
        blAccVoucher.save(dbpool);
        return main.getVoucherNo();
    }

    /** The ledger item of the bank account (AccBankAccount) of the centre or the paying unit, "" when there is none. */
    private String bankAccountItem(DbPool dbpool, PrpJvoucherNoSchema iVoucher, String iAccountNo) throws Exception {
        if (iAccountNo == null || iAccountNo.length() == 0) {
            return "";
        }
        Vector accounts = new DBAccBankAccount().findByConditions(dbpool, "SELECT * FROM AccBankAccount WHERE AccountCode = ?"
                + " AND (CenterCode = ? OR CenterCode = ? OR CenterCode = '99999999')"
                + " ORDER BY bankCode, accountCode", new String[] {iAccountNo, iVoucher.getCenterCode(), iVoucher.getPayRefUnit()});
        return accounts.size() == 0 ? "" : ((AccBankAccountSchema) accounts.get(0)).getItemCode();
    }

    /** An item code longer than five characters carries the detail index after its fifth character. */
    private static void setItem(AccSubVoucherSchema line, String itemCode) {
        line.setItemCode(itemCode);
        if (itemCode.length() > 5) {
            line.setItemCode(itemCode.substring(0, 4));
            line.setDirectionIdx(itemCode.substring(5));
        }
    }

    private AccItemDescSchema item(DbPool dbpool, String iColCode, String iColValue) throws Exception {
        Vector items = new DBAccItemDesc().findByConditions(dbpool, "SELECT * FROM AccItemDesc WHERE ColCode = ?"
                + " AND ColValue = ? AND ValidStatus = '1'", new String[] {iColCode, iColValue});
        if (items.size() == 0) {
            throw new UserException(-98, -1167, "AccVoucherCreate", "科目未定义：" + iColCode + " " + iColValue);
        }
        return (AccItemDescSchema) items.get(0);
    }

    private static double parse(String s) {
        return blank(s) ? 0 : Double.parseDouble(s.trim());
    }

    /** An exchange rate, 1 for a blank or zero one (a record without a rate). */
    private static String rate(String s) {
        return parse(s) == 0 ? "1" : s.trim();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().length() == 0;
    }
}

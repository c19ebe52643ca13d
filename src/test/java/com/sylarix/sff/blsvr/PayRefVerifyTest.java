/*
 * Writes off commission slips with BLPrpJpayRefMain.ThirdpayrefCommVerify, and claim payments with
 * payrefCommVerifyToPKCT, then checks records, plan fees, main and way rows, and vouchers. The
 * seed maps reason P90 and way 221 to account items and puts slip V7 with one -80 record of centre
 * 3400. newWriteOff builds an unsaved BLPrpJpayRefMain with one payment way. The writeOff
 * overloads run it in a transaction of their own, committed on success and rolled back on any
 * exception. Individual tests add a second centre, a foreign currency, a split slip, claim
 * payments or a concurrent write-off.
 */
package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.sff.SffDb;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import org.junit.Before;
import org.junit.Test;

/**
 * Writing off a commission slip (BLPrpJpayRefMain.ThirdpayrefCommVerify, as the pack's voucher
 * step calls it): pay-ref number on the records, plan fee paid, pay-ref main and way saved, and a
 * voucher posted whose entries balance.
 */
public class PayRefVerifyTest {

    @Before
    public void seed() throws Exception {
        SffDb.use();
        // Vouchers are cleared only for centres 3400 and 3500, the two the tests post to, so
        // per-centre voucher counts start at zero.
        SffDb.exec("DELETE FROM PrpJpayRefRec", "DELETE FROM PrpJplanFee", "DELETE FROM PrpJpayRefMain",
                "DELETE FROM PrpJpayRefDetail", "DELETE FROM PrpJvoucherNo", "DELETE FROM AccMainVoucher WHERE centerCode IN ('3400', '3500')",
                "DELETE FROM AccSubVoucher WHERE centerCode IN ('3400', '3500')", "DELETE FROM AccItemDesc WHERE ColValue IN ('P90', '221')",
                "INSERT INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus) VALUES ('ReceiptType', 'P90', '2202/01', 'D', '1')",
                "INSERT INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus) VALUES ('PayWay', '221', '1012', 'D', '1')",
                "INSERT INTO PrpJplanFee (certiType, certiNo, serialNo, payRefReason, planFee, payRefFee, realPayRefFee, comCode)"
                        + " VALUES ('S', 'C1', 1, 'P90', -80, -80, 0, '3400')",
                "INSERT INTO PrpJpayRefRec (certiType, certiNo, serialNo, payRefReason, payRefTimes, planFee, payRefFee,"
                        + " visaSerialNo, comCode, currency1) VALUES ('S', 'C1', 1, 'P90', 1, -80, -80, 'V7', '3400', 'CNY')");
    }

    /**
     * Default write-off: the given way amount in CNY, with no pack condition, against slip V7.
     */
    private BLPrpJpayRefMain writeOff(String detailFee) throws Exception {
        return writeOff(detailFee, "CNY", "");
    }

    private BLPrpJpayRefMain writeOff(String detailFee, String currency, String packs) throws Exception {
        return writeOff(newWriteOff(detailFee, currency, packs), "V7");
    }

    /**
     * queryCondition takes a split slip's pack list, with empty meaning none. isChaiFen is always
     * payments P1 and P'2, where the doubled quote is how SQL writes a quote inside a literal. Way
     * 1 carries the given amount and currency; the main row uses pay-ref type 3, unit 34000000 and
     * centre 3400.
     */
    private BLPrpJpayRefMain newWriteOff(String detailFee, String currency, String packs) throws Exception {
        BLPrpJpayRefMain main = new BLPrpJpayRefMain();
        main.setQueryCondition(packs);
        main.setIsChaiFen("'P1','P''2'");
        PrpJpayRefMainSchema schema = new PrpJpayRefMainSchema();
        schema.setPayRefNoType("3");
        schema.setPayRefCode("U1");
        schema.setPayRefUnit("34000000");
        schema.setCenterCode("3400");
        schema.setPayRefDate("2026-12-01");
        schema.setCurrency2("CNY");
        main.setArr(schema);
        BLPrpJpayRefDetail detail = new BLPrpJpayRefDetail();
        PrpJpayRefDetailSchema way = new PrpJpayRefDetailSchema();
        way.setSerialNo("1");
        way.setPayWay("221");
        way.setCurrency2(currency);
        way.setPayRefFee(detailFee);
        detail.setArr(way);
        main.setBLPrpJpayRefDetail(detail);
        return main;
    }

    private BLPrpJpayRefMain writeOff(BLPrpJpayRefMain main, String slip) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // The kind and slip arrays pair by index: one COMMISSION entry for the one slip.
            main.ThirdpayrefCommVerify(dbpool, new String[] {"COMMISSION"}, new String[] {slip}, "2");
            dbpool.commitTransaction();
        } catch (Exception e) {
            // Rolling back before rethrowing leaves nothing of a refused write-off, which the
            // refusal tests count on.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return main;
    }

    @Test
    public void writeOffPostsABalancedVoucher() throws Exception {
        BLPrpJpayRefMain main = writeOff("-80");

        String payRefNo = SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE visaSerialNo = 'V7'");
        assertEquals(payRefNo, main.getArr(0).getPayRefNo());
        assertEquals(-80.0, Double.parseDouble(SffDb.value("SELECT realPayRefFee FROM PrpJplanFee WHERE certiNo = 'C1'")), 0.001);
        assertEquals(1, SffDb.count("PrpJpayRefMain WHERE payRefNo = '" + payRefNo + "'"));
        assertEquals(1, SffDb.count("PrpJpayRefDetail WHERE payRefNo = '" + payRefNo + "'"));
        String voucherNo = SffDb.value("SELECT voucherNo FROM PrpJvoucherNo WHERE payRefNo = '" + payRefNo + "'");
        assertEquals(voucherNo, SffDb.value("SELECT voucherNo FROM AccMainVoucher WHERE centerCode = '3400'"));
        // Two entries, one for the receipt-type item and one for the payment-way item, with equal
        // debit and credit sums.
        assertEquals(2, SffDb.count("AccSubVoucher WHERE voucherNo = '" + voucherNo + "'"));
        assertEquals(SffDb.value("SELECT SUM(debitDest) FROM AccSubVoucher WHERE voucherNo = '" + voucherNo + "'"),
                SffDb.value("SELECT SUM(creditDest) FROM AccSubVoucher WHERE voucherNo = '" + voucherNo + "'"));
        assertEquals(voucherNo, SffDb.value("SELECT voucherNo FROM PrpJpayRefRec WHERE visaSerialNo = 'V7'"));
    }

    /**
     * Records of two centres, paid in US dollars at 7.1: one main row, payment way and voucher a
     * centre, the entries in dollars at the records' rate.
     */
    @Test
    public void writeOffPostsOneVoucherACentreInTheRecordsCurrency() throws Exception {
        // V7's record becomes dollars at rate 7.1, and a -20 dollar record of centre 3500 is
        // added, so the way's -100 equals -80 plus -20.
        SffDb.exec("UPDATE PrpJpayRefRec SET currency2 = 'USD', exchangeRate = 7.1",
                "INSERT INTO PrpJplanFee (certiType, certiNo, serialNo, payRefReason, planFee, payRefFee, realPayRefFee, comCode)"
                        + " VALUES ('S', 'C2', 1, 'P90', -20, -20, 0, '3500')",
                "INSERT INTO PrpJpayRefRec (certiType, certiNo, serialNo, payRefReason, payRefTimes, planFee, payRefFee,"
                        + " visaSerialNo, comCode, centerCode, currency1, currency2, exchangeRate)"
                        + " VALUES ('S', 'C2', 1, 'P90', 1, -20, -20, 'V7', '3500', '3500', 'USD', 'USD', 7.1)");
        writeOff("-100", "USD", "");

        String payRefNo = SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE certiNo = 'C2'");
        assertEquals(2, SffDb.count("PrpJpayRefMain WHERE payRefNo = '" + payRefNo + "'"));
        // The way is split by centre: serial 2 carries centre 3500's -20 out of the -100.
        assertEquals(-20, Double.parseDouble(SffDb.value("SELECT payRefFee FROM PrpJpayRefDetail WHERE payRefNo = '" + payRefNo
                + "' AND serialNo = '2'")), 0.001);
        String voucherNo = SffDb.value("SELECT voucherNo FROM PrpJvoucherNo WHERE payRefNo = '" + payRefNo + "' AND centerCode = '3500'");
        assertEquals(voucherNo, SffDb.value("SELECT voucherNo FROM PrpJpayRefRec WHERE certiNo = 'C2'"));
        // Centre 3400 still has only its own voucher, while centre 3500's voucher goes on C2's
        // record.
        assertEquals(1, SffDb.count("AccMainVoucher WHERE centerCode = '3400'"));
        // Worked number: the 3500 entry on item 2202 has source -20 USD at rate 7.1, so its dest
        // amount is -20 × 7.1 = -142.
        assertEquals("USD|7.1|-20|-142", SffDb.value("SELECT currency || '|' || CAST(exchangeRate AS DOUBLE) || '|' || CAST(debitSource"
                + " AS INT) || '|' || CAST(debitDest AS INT) FROM AccSubVoucher WHERE centerCode = '3500' AND voucherNo = '" + voucherNo
                + "' AND itemCode = '2202'"));
    }

    /**
     * A slip split by payment (拆分, as BLPrpJpackMain's voucher step hands the packs and payments):
     * only the record its pack and payment link is written off; the rest of the slip stays unpaid.
     */
    @Test
    public void writeOffOfASplitSlipTakesThePacksRecordsOnly() throws Exception {
        // V7 gets a second record at pay-ref time 2 for -30. The pack link ties time 2 to pack PK1
        // and payment P1, and time 1 to PK9 and P9, neither of which is in the lists passed in.
        SffDb.exec("DELETE FROM PrpJpackRefRec",
                "INSERT INTO PrpJpayRefRec (certiType, certiNo, serialNo, payRefReason, payRefTimes, planFee, payRefFee,"
                        + " visaSerialNo, comCode, currency1) VALUES ('S', 'C1', 1, 'P90', 2, -30, -30, 'V7', '3400', 'CNY')",
                "INSERT INTO PrpJpackRefRec (packNo, paymentNo, certiType, certiNo, serialNo, payRefReason, payRefTimes)"
                        + " VALUES ('PK1', 'P1', 'S', 'C1', '1', 'P90', '2'), ('PK9', 'P9', 'S', 'C1', '1', 'P90', '1')");
        // The pack list PK1 and PK'2, with the way at -30, matches only the time-2 record.
        BLPrpJpayRefMain main = writeOff("-30", "CNY", "'PK1','PK''2'");

        assertEquals(main.getArr(0).getPayRefNo(), SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE payRefTimes = 2"));
        assertEquals(null, SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE payRefTimes = 1"));
        // realPayRefFee is -30, not -80 or -110, because only the time-2 record was paid.
        assertEquals(-30.0, Double.parseDouble(SffDb.value("SELECT realPayRefFee FROM PrpJplanFee WHERE certiNo = 'C1'")), 0.001);
    }

    /**
     * A claim pay-back of a payment of 0 (as BLPrpJplanFeeKind.autoPkPayRef_new hands on each line of the payment: its
     * slip and amount): the slip's records of the payment are written off at the lines' amounts, the slip's record of
     * another payment stays unpaid.
     */
    @Test
    public void claimPayBackTakesThePaymentsRecordsAtTheirAmounts() throws Exception {
        // Payment PAY1 has two lines: C1 of P90 at -50 and C2 of P50 at 50. C3 at 30 belongs to
        // PAY3, though its record is on the same slip V7. P50 is mapped to item 1132 so its line
        // can post.
        SffDb.exec("DELETE FROM PrpLpay", "DELETE FROM AccItemDesc WHERE ColValue = 'P50'",
                "INSERT INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus) VALUES ('ReceiptType', 'P50', '1132', 'D', '1')",
                "INSERT INTO PrpLpay (serialNo, compensateNo, paymentType, payAmount) VALUES ('PAY1', 'C1', 'P90', -50),"
                        + " ('PAY1', 'C2', 'P50', 50), ('PAY3', 'C3', 'P90', 30)",
                "INSERT INTO PrpJplanFee (certiType, certiNo, serialNo, payRefReason, planFee, payRefFee, realPayRefFee, comCode)"
                        + " VALUES ('S', 'C2', 1, 'P50', 50, 0, 0, '3400'), ('S', 'C3', 1, 'P90', 30, 0, 0, '3400')",
                "INSERT INTO PrpJpayRefRec (certiType, certiNo, serialNo, payRefReason, payRefTimes, planFee, payRefFee,"
                        + " visaSerialNo, comCode, currency1) VALUES ('S', 'C2', 1, 'P50', 1, 50, 0, 'V7', '3400', 'CNY'),"
                        + " ('S', 'C3', 1, 'P90', 1, 30, 30, 'V7', '3400', 'CNY')");
        // The way carries 0 because PAY1's two lines, -50 and 50, cancel out.
        BLPrpJpayRefMain main = newWriteOff("0", "CNY", "");

        main.payrefCommVerifyToPKCT(new String[] {"CLAIM", "CLAIM"}, new String[] {"V7", "V7"}, new String[] {"-50", "50"}, "1",
                new String[] {"PAY1", "PAY1"});

        String payRefNo = main.getArr(0).getPayRefNo();
        // Only C1 and C2 get the pay-ref number. Each plan fee's realPayRefFee equals its line's
        // amount: -50 for C1, even though C1's record holds -80, and 50 for C2.
        assertEquals(2, SffDb.count("PrpJpayRefRec WHERE payRefNo = '" + payRefNo + "'"));
        assertEquals(null, SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE certiNo = 'C3'"));
        assertEquals(-50.0, Double.parseDouble(SffDb.value("SELECT realPayRefFee FROM PrpJplanFee WHERE certiNo = 'C1'")), 0.001);
        assertEquals(50.0, Double.parseDouble(SffDb.value("SELECT realPayRefFee FROM PrpJplanFee WHERE certiNo = 'C2'")), 0.001);

        // run again, the payment's records already written off: the slip's record of the other payment stays unpaid
        try {
            // A second run for PAY1 finds its records already written off, so it must throw rather
            // than take C3's record of PAY3.
            newWriteOff("30", "CNY", "").payrefCommVerifyToPKCT(new String[] {"CLAIM"}, new String[] {"V7"}, new String[] {"50"}, "1",
                    new String[] {"PAY1"});
            fail("the slip's record of another payment was written off");
        } catch (Exception expected) {
        }
        assertEquals(null, SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE certiNo = 'C3'"));
    }

    /**
     * Two slips of one unit written off on the same day at the same time, each in its own transaction: the second
     * takes its pay-ref number while the first is not yet kept, and the two numbers differ.
     */
    @Test
    public void writeOffsAtTheSameTimeTakeTwoPayRefNumbers() throws Exception {
        // Adds slip V8 with a -20 record of centre 3500, so the two write-offs touch different
        // slips and centres under the same pay-ref unit.
        SffDb.exec("INSERT INTO PrpJplanFee (certiType, certiNo, serialNo, payRefReason, planFee, payRefFee, realPayRefFee, comCode)"
                        + " VALUES ('S', 'C2', 1, 'P90', -20, -20, 0, '3500')",
                "INSERT INTO PrpJpayRefRec (certiType, certiNo, serialNo, payRefReason, payRefTimes, planFee, payRefFee,"
                        + " visaSerialNo, comCode, centerCode, currency1) VALUES ('S', 'C2', 1, 'P90', 1, -20, -20, 'V8', '3500', '3500', 'CNY')");
        BLPrpJpayRefMain first = newWriteOff("-80", "CNY", "");
        final BLPrpJpayRefMain second = newWriteOff("-20", "CNY", "");
        // Holds any exception from the other thread, since it cannot be thrown across to the test
        // thread.
        final Exception[] failed = new Exception[1];
        Thread other = new Thread() {
            public void run() {
                try {
                    writeOff(second, "V8");
                } catch (Exception e) {
                    failed[0] = e;
                }
            }
        };
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // The first write-off has taken its pay-ref number but is not yet committed when the
            // other thread starts its own.
            first.ThirdpayrefCommVerify(dbpool, new String[] {"COMMISSION"}, new String[] {"V7"}, "2");
            other.start();
            // Keeps the first transaction open for half a second while the second write-off runs.
            Thread.sleep(500);
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }
        other.join();

        assertEquals(null, failed[0]);
        // Expects two distinct pay-ref numbers among the main rows; a shared number would count as
        // one.
        assertEquals(2, SffDb.count("(SELECT DISTINCT payRefNo FROM PrpJpayRefMain)"));
        assertEquals(second.getArr(0).getPayRefNo(), SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE certiNo = 'C2'"));
    }

    /** The payment ways do not cover the records: the voucher does not balance and nothing is kept. */
    @Test
    public void unbalancedWriteOffIsRefused() throws Exception {
        try {
            // A way of -50 against a -80 record leaves 30 unbalanced.
            writeOff("-50");
            fail("an unbalanced voucher was posted");
        } catch (Exception expected) {
        }
        // No voucher entries, no main row and no pay-ref number on V7's record show that the
        // rollback undid every step.
        assertEquals(0, SffDb.count("AccSubVoucher WHERE centerCode = '3400'"));
        assertEquals(0, SffDb.count("PrpJpayRefMain"));
        assertEquals(null, SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE visaSerialNo = 'V7'"));
    }
}

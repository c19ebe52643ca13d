/*
 * Seeds commission slip V7, writes it off through ThirdpayrefCommVerify, then reverses it in three
 * ways. The first calls BLGenerateMinusVoucher.GenerateMinusVoucher directly. The second makes the
 * same call after duplicating the pay's main row. The third runs the Allinpay batch-refund query
 * against a local gateway server. The pay-ref number from the seed's write-off links the original
 * pay to its reversal in PrpJvoucherNo, where reverseFlag 1 marks the reversed pay and 2 the red
 * reversal.
 */
package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.sff.SffDb;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import org.junit.Before;
import org.junit.Test;

import stubs.allinpay.AllinpayGatewayServer;

/**
 * A paid commission is refunded by the bank: GenerateMinusVoucher (as findPackNoByMerSeqId calls it
 * for each refunded line of ChinaPay) and the Allinpay refund run (queryAllinPayBankBack) write the
 * negative pay-ref records and the red-reversal voucher.
 */
public class GenerateMinusVoucherTest {
    /**
     * The pay-ref number the seed's write-off assigns; each test looks up the reversed pay by it.
     */
    private String payRefNo;

    @Before
    public void seed() throws Exception {
        SffDb.use();
        // Slip V7 carries -80 on its plan fee, its pay-ref record and pack line PK7. The pack line
        // is found by merSeqId M7, and it starts at approveFlag X, so a later 4 shows that the
        // reversal wrote it.
        SffDb.exec("DELETE FROM PrpJpayRefRec", "DELETE FROM PrpJplanFee", "DELETE FROM PrpJpayRefMain",
                "DELETE FROM PrpJpayRefDetail", "DELETE FROM PrpJvoucherNo", "DELETE FROM AccMainVoucher WHERE centerCode = '3400'",
                "DELETE FROM AccSubVoucher WHERE centerCode = '3400'", "DELETE FROM AccItemDesc WHERE ColValue IN ('P90', '221')", "DELETE FROM PrpJpackDetail",
                "DELETE FROM PrpJcommissionFlog", "DELETE FROM PrpDcompany WHERE comCode = '3400'",
                "INSERT INTO PrpDcompany (comCode, comCName, upperComCode, centerFlag) VALUES ('3400', 'Branch', '3400', '1')",
                "INSERT INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus) VALUES ('ReceiptType', 'P90', '2202/01', 'D', '1')",
                "INSERT INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus) VALUES ('PayWay', '221', '1012', 'D', '1')",
                "INSERT INTO PrpJplanFee (certiType, certiNo, serialNo, payRefReason, planFee, payRefFee, realPayRefFee, comCode)"
                        + " VALUES ('S', 'C1', 1, 'P90', -80, -80, 0, '3400')",
                "INSERT INTO PrpJpayRefRec (certiType, certiNo, serialNo, payRefReason, payRefTimes, planFee, payRefFee,"
                        + " visaSerialNo, comCode, currency1, payCommissionFlag) VALUES ('S', 'C1', 1, 'P90', 1, -80, -80, 'V7', '3400', 'CNY', '7')",
                "INSERT INTO PrpJpackDetail (packNo, visaSerialNo, certiType, payRefFee, approveFlag, merSeqId)"
                        + " VALUES ('PK7', 'V7', 'S', -80, 'X', 'M7')");
        // the pay of the pack (flag 7 as the pack's pay leaves it), written off with its voucher
        BLPrpJpayRefMain main = new BLPrpJpayRefMain();
        PrpJpayRefMainSchema schema = new PrpJpayRefMainSchema();
        schema.setPayRefNoType("3");
        schema.setPayRefCode("U1");
        schema.setPayRefUnit("34000000");
        schema.setCenterCode("3400");
        schema.setPayRefDate("2026-12-01");
        schema.setCurrency2("CNY");
        main.setArr(schema);
        PrpJpayRefDetailSchema way = new PrpJpayRefDetailSchema();
        way.setSerialNo("1");
        way.setPayWay("221");
        way.setCurrency2("CNY");
        way.setPayRefFee("-80");
        main.getBLPrpJpayRefDetail().setArr(way);
        // The write-off commits in its own transaction, so each test's reversal finds the pay
        // already kept.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            main.ThirdpayrefCommVerify(dbpool, new String[] {"COMMISSION"}, new String[] {"V7"}, "2");
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }
        // The first pay-ref main row is the one ThirdpayrefCommVerify filled in, and its number is
        // the one stored on the records.
        payRefNo = main.getArr(0).getPayRefNo();
    }

    @Test
    public void refundedCommissionGetsARedReversal() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // Passes pack PK7, merSeqId M7, slip V7, certi type S, and the fee -80 with its
            // positive 80. The reversal commits before the table checks.
            new BLGenerateMinusVoucher().GenerateMinusVoucher(dbpool, "PK7", "M7", "V7", "S", "-80", "80", "M1");
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }

        // The first character of the original record's flag becomes 1, and the original pay gets
        // reverseFlag 1.
        assertEquals("1", SffDb.value("SELECT SUBSTR(flag, 1, 1) FROM PrpJpayRefRec WHERE payRefNo = '" + payRefNo + "'"));
        assertEquals("1", SffDb.value("SELECT reverseFlag FROM PrpJvoucherNo WHERE payRefNo = '" + payRefNo + "'"));
        // The red reversal is the only pay-ref with reverseFlag 2, and its record holds +80, the
        // negation of the -80 paid.
        String revNo = SffDb.value("SELECT payRefNo FROM PrpJvoucherNo WHERE reverseFlag = '2'");
        assertEquals(80.0, Double.parseDouble(SffDb.value("SELECT payRefFee FROM PrpJpayRefRec WHERE payRefNo = '" + revNo + "'")), 0.001);
        // Centre 3400 ends with two vouchers, the write-off's and the red reversal's, and the
        // reversal's debit and credit sums must be equal.
        assertEquals(2, SffDb.count("AccMainVoucher WHERE centerCode = '3400'"));
        String revVoucher = SffDb.value("SELECT voucherNo FROM PrpJvoucherNo WHERE reverseFlag = '2'");
        assertEquals(SffDb.value("SELECT SUM(debitDest) FROM AccSubVoucher WHERE voucherNo = '" + revVoucher + "'"),
                SffDb.value("SELECT SUM(creditDest) FROM AccSubVoucher WHERE voucherNo = '" + revVoucher + "'"));
        assertEquals("4", SffDb.value("SELECT approveFlag FROM PrpJpackDetail WHERE merSeqId = 'M7'"));
        // the pack line carries the red voucher alone: the pay's write-off leaves it blank
        assertEquals(revVoucher + "|3400", SffDb.value("SELECT voucherNo || '|' || centerCode FROM PrpJpackDetail WHERE merSeqId = 'M7'"));
        // realPayRefFee of plan fee C1 is back to 0; the write-off had set it to -80.
        assertEquals(0.0, Double.parseDouble(SffDb.value("SELECT realPayRefFee FROM PrpJplanFee WHERE certiNo = 'C1'")), 0.001);
    }

    @Test
    public void aPayOfTwoMainRowsGetsARedReversalToo() throws Exception {
        // Copies the pay's main row so its pay-ref number has two PrpJpayRefMain rows. The pack
        // line must still end with the red voucher and centre 3400.
        SffDb.exec("INSERT INTO PrpJpayRefMain SELECT * FROM PrpJpayRefMain WHERE payRefNo = '" + payRefNo + "'");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            new BLGenerateMinusVoucher().GenerateMinusVoucher(dbpool, "PK7", "M7", "V7", "S", "-80", "80", "M1");
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }

        String revVoucher = SffDb.value("SELECT voucherNo FROM PrpJvoucherNo WHERE reverseFlag = '2'");
        assertEquals(revVoucher + "|3400", SffDb.value("SELECT voucherNo || '|' || centerCode FROM PrpJpackDetail WHERE merSeqId = 'M7'"));
    }

    @Test
    public void allinPayRefundRunReversesTheRefundedLine() throws Exception {
        // The opening balance and the URL for pack unit 0000000000 are system properties. The
        // finally block clears both and stops the server, so no other test sees them.
        System.setProperty("allinpay.stub.openingBalance", "100");
        AllinpayGatewayServer gateway = new AllinpayGatewayServer(0);
        gateway.start();
        System.setProperty("0000000000.allinpay.url", "http://localhost:" + gateway.getPort() + "/aipg/ProcessServlet");
        try {
            // Moves every pack line into pack A0501000000001 of unit 0000000000 at fee 80 with
            // bank details. PrpJsxfPay holds V7 at pay status 7.
            SffDb.exec("DELETE FROM PrpJpackMain", "DELETE FROM prpjallinPayTradeResult", "DELETE FROM PrpJsxfPay",
                    "INSERT INTO PrpJsxfPay (visaSerialNo, payStatus) VALUES ('V7', '7')",
                    "INSERT INTO PrpJpackMain (packNo, serialNo, packFee, packUnit, approveFlag, payType)"
                            + " VALUES ('A0501000000001', '1', 80, '0000000000', 'b', '2')",
                    "UPDATE PrpJpackDetail SET packNo = 'A0501000000001', fee = 80, payRefFee = 80, approveFlag = 'b',"
                            + " receiverfullname = '张三', bankAccount = '6222000011112222', bankType = '工商银行',"
                            + " bank = '工行合肥支行', bankProv = '安徽', bankCity = '合肥', accountType = '1'");
            // the pay of the pack, which the bank answers with a refusal recorded at the gateway
            DbPool dbpool = new DbPool();
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            try {
                BLPrpJpackMain packs = new BLPrpJpackMain();
                packs.query(dbpool, " packNo = 'A0501000000001'");
                BLPrpJpackDetail lines = new BLPrpJpackDetail();
                lines.query(dbpool, " packNo = 'A0501000000001'");
                new BLPrpJpackMain().thirdPayAndAllinPay(dbpool, packs, lines, "0000000000");
                lines.update(dbpool);
            } finally {
                dbpool.close();
            }
            // Sets every pack line to approve flag 4, flag 1 and today's pay date, with voucher
            // and centre blank, before the refund query runs.
            SffDb.exec("UPDATE PrpJpackDetail SET approveFlag = '4', flag = '1', payDate = SYSDATE, voucherNo = NULL, centerCode = NULL");

            new BLAllinPayBatchPayBankBackProcess().queryAllinPayBankBack("1");
        } finally {
            gateway.stop();
            System.clearProperty("allinpay.stub.openingBalance");
            System.clearProperty("0000000000.allinpay.url");
        }

        // Expects one trade result for V7, the original pay marked reversed, exactly one red
        // reversal, and the slip's pay status moved from 7 to n.
        assertEquals(1, SffDb.count("prpjallinPayTradeResult WHERE visaSerialNo = 'V7'"));
        assertEquals("1", SffDb.value("SELECT reverseFlag FROM PrpJvoucherNo WHERE payRefNo = '" + payRefNo + "'"));
        assertEquals(1, SffDb.count("PrpJvoucherNo WHERE reverseFlag = '2'"));
        assertEquals("n", SffDb.value("SELECT payStatus FROM PrpJsxfPay WHERE visaSerialNo = 'V7'"));
    }
}

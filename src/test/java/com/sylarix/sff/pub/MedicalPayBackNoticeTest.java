/*
 * Starts a local medical pay-back server on a free port, points sysconst.MEDICALPAYBACK_URL at it,
 * and seeds two paid details, P1 and P2. Only P1 (OutId O1) has pay request and payment info rows.
 * The test records a return for each payment with backPaymentGetInterDate on its own DbPool
 * connection, then sends the notices with requestSendMain and reads the saved answers per payment.
 */
package com.sylarix.sff.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylarix.sff.SffDb;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.medical.MedicalPayBackServer;

/** Pay-back notices of returned payments sent to the medical pay-back platform (stand-in on a free port). */
public class MedicalPayBackNoticeTest {

    private MedicalPayBackServer platform;

    @Before
    public void seed() throws Exception {
        SffDb.use();
        platform = new MedicalPayBackServer(0);
        platform.start();
        System.setProperty("sysconst.MEDICALPAYBACK_URL", "http://localhost:" + platform.getPort() + "/medicalPayBack");
        // O2 gets no request or payment info rows, which is the case the P2 check depends on.
        SffDb.exec("DELETE FROM PrplinterPayBackDetail", "DELETE FROM PrpLinterPayDetail", "DELETE FROM PrpLinterPayRequest",
                "DELETE FROM PrpLinterPaymentInfo",
                "INSERT INTO PrpLinterPayDetail (Id, OutId, PaymentNo) VALUES ('R1', 'O1', 'P1')",
                "INSERT INTO PrpLinterPayDetail (Id, OutId, PaymentNo) VALUES ('R2', 'O2', 'P2')",
                "INSERT INTO PrpLinterPayRequest (Id, OutId, Bank, BankAccount, ReceiverFullName, InputDate)"
                        + " VALUES ('R1', 'O1', 'ICBC', '6222', '张三', DATE '2026-12-01')",
                "INSERT INTO PrpLinterPaymentInfo (OutId, PaidPay) VALUES ('O1', 100)",
                "INSERT INTO PrpLinterPaymentInfo (OutId, PaidPay) VALUES ('O1', 50.5)");
    }

    @After
    public void stop() {
        platform.stop();
    }

    @Test
    public void returnedPaymentsAreNoticedAndTheAnswersKept() throws Exception {
        UIMedicalPaymentBackViewHelper helper = new UIMedicalPaymentBackViewHelper();
        DbPool dbpool = new DbPool();
        // The connection is opened from the PAYMENTDATASOURCE setting and closed in finally
        // whether the asserts pass or not.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // Each call is expected to return 1. The calls differ in payment number, reason and
            // last argument (1, then 2).
            assertEquals(1, helper.backPaymentGetInterDate(dbpool, "P1", "账号有误", "U1", "31000000", 1));
            assertEquals(1, helper.backPaymentGetInterDate(dbpool, "P2", "户名有误", "U1", "31000000", 2));
        } finally {
            dbpool.close();
        }

        // The condition is passed as raw SQL text, so only back-detail rows with saveSuccFlag 1
        // are sent.
        helper.requestSendMain(" saveSuccFlag = '1' ");

        // P1's claim request is known: the platform takes the notice and its answer is kept.
        assertEquals("1", SffDb.value("SELECT MutualSuccFlag FROM PrplinterPayBackDetail WHERE PaymentNo = 'P1'"));
        assertEquals("接收成功", SffDb.value("SELECT Remark FROM PrplinterPayBackDetail WHERE PaymentNo = 'P1'"));
        // P2 has no claim request row, so its notice goes without a claim number: refused, the row stays open.
        assertNull(SffDb.value("SELECT MutualSuccFlag FROM PrplinterPayBackDetail WHERE PaymentNo = 'P2'"));
    }
}

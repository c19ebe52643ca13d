/*
 * Runs the premium, claim, prepaid and returned-bill upload services against an AipPlatformServer
 * on a free local port, whose address reaches the services through the sysconst.UPLOADPAY_ADDRESS
 * system property. Each test seeds rows whose keys start with AT through update and runs one
 * service. It then checks what the server stored in its claims, premiums, prepaids and
 * returnedBills maps, and the flags and log rows the service wrote, read back with row. The server
 * is shared by all tests, so clean empties its maps and the tables before each one.
 */
package com.sylarix.aip.webservice.serverImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.sql.ResultSet;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.aip.webservice.server.ClaimPayDto;
import com.sylarix.aip.webservice.server.PrepaidPayMainInfo;
import com.sylarix.aip.webservice.server.ReturnedBillDto;
import com.sylarix.utility.database.DbPool;

import stubs.aip.AipPlatformServer;

/**
 * The four AIP upload jobs as their timer runs them, against the AIP platform stand-in on a free
 * port: the pay records are marked, logged, sent, and the platform's answer is kept.
 */
public class UploadPayInfoServicesTest {

    /**
     * Started once for the class and shared by all tests; its maps hold what each upload sent,
     * keyed by case number in the claim, prepaid and returned-bill tests.
     */
    private static AipPlatformServer platform;

    @BeforeClass
    public static void start() throws Exception {
        // An externally set jdbc.url is kept; only when none is given does the class use an
        // in-memory H2 database in Oracle mode.
        if (System.getProperty("jdbc.url") == null) {
            System.setProperty("jdbc.url", "jdbc:h2:mem:aip;MODE=Oracle;DB_CLOSE_DELAY=-1");
        }
        // Binding port 0 lets the operating system pick an unused port; the socket is closed so
        // the server can bind that same port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("sysconst.UPLOADPAY_ADDRESS", "http://localhost:" + port + "/AIPWebService");
        platform = AipPlatformServer.start(port);
    }

    @AfterClass
    public static void stop() {
        platform.stop();
        // Clearing the address keeps later test classes from sending to a server that has stopped.
        System.clearProperty("sysconst.UPLOADPAY_ADDRESS");
    }

    @Before
    public void clean() throws Exception {
        platform.claims.clear();
        platform.premiums.clear();
        platform.prepaids.clear();
        platform.returnedBills.clear();
        // Business tables lose only rows keyed with the AT prefix, while the log and uploaded-info
        // tables are emptied whole, so the counts asserted below see only the current test's rows.
        update("DELETE FROM PrpJpayRefRec WHERE CertiNo LIKE 'AT%'", "DELETE FROM PaymentUploadPTLog",
                "DELETE FROM UploadedPremiumPayInfoDate", "DELETE FROM UploadedClaimPayInfoDate",
                "DELETE FROM UploadedPrepaidPayInfoDate", "DELETE FROM PrpLpaymain WHERE PaymentNo LIKE 'AT%'",
                "DELETE FROM PrpJpackRefRec WHERE CertiNo LIKE 'AT%'", "DELETE FROM PrpLclaim WHERE ClaimNo LIKE 'AT%'",
                "DELETE FROM PrpJpackDetail WHERE PackNo LIKE 'AT%'", "DELETE FROM prpJallinPayTradeResult WHERE batchNo LIKE 'AT%'",
                "DELETE FROM UploadedReturnedBillInfoDate");
    }

    /** A pay record of an agricultural risk, paid two days ago. */
    private static void payRecord(String certiType, String certiNo, int serialNo, String reason, double fee) throws Exception {
        // Every record belongs to policy ATP1, claim ATC1 and risk 3101, has a plan fee equal to
        // the paid fee and state 10, and carries a pay date and time two days back from now.
        update("INSERT INTO PrpJpayRefRec (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayRefTimes, ClaimNo, RiskCode,"
                + " AppliName, InsuredName, PayRefFee, PlanFee, payrefState, PayRefDate, payrefdatetime) VALUES ('" + certiType + "', '"
                + certiNo + "', 'ATP1', " + serialNo + ", '" + reason + "', 1, 'ATC1', '3101', 'Farm Coop', 'Farmer', " + fee + ", "
                + fee + ", '10', CURRENT_DATE - 2, CURRENT_TIMESTAMP - 2)");
    }

    @Test
    public void premiumUploadMarksSendsAndLogsEachPayment() throws Exception {
        // Two records of one policy: a 500 payment and a zero one of another type and reason. Only
        // the first reaches the server, yet both are logged and both land in
        // UploadedPremiumPayInfoDate.
        payRecord("P", "ATP1", 1, "P10", 500);
        payRecord("E", "ATP1", 2, "R10", 0);

        new UploadPremiumPayInfoService().uploadPremiumPayInfo();

        assertEquals(1, platform.premiums.size());
        assertEquals(500, platform.premiums.values().iterator().next().getPremiumPayMainInfo().getReceivedAmount(), 0.001);
        // the accepted payment stays marked as sent, the refused one gets the platform's code
        assertEquals("1", row("SELECT UploadFlag FROM PrpJpayRefRec WHERE CertiNo='ATP1' AND SerialNo=1"));
        assertEquals("0", row("SELECT UploadFlag FROM PrpJpayRefRec WHERE CertiNo='ATP1' AND SerialNo=2"));
        assertEquals("2", row("SELECT COUNT(*) FROM PaymentUploadPTLog"));
        assertEquals("2", row("SELECT COUNT(*) FROM UploadedPremiumPayInfoDate"));
    }

    @Test
    public void refusedBatchFlagsTheRecordsFailed() throws Exception {
        // An empty user name makes the server refuse the whole batch, which the service records as
        // flag 2 and error code 1001; the property is cleared in finally so later tests log in
        // normally.
        System.setProperty("sysconst.UPLOADPAY_USERNAME", "");
        try {
            payRecord("P", "ATP1", 1, "P10", 500);
            new UploadPremiumPayInfoService().uploadPremiumPayInfo();
        } finally {
            System.clearProperty("sysconst.UPLOADPAY_USERNAME");
        }
        assertTrue(platform.premiums.isEmpty());
        assertEquals("2", row("SELECT UploadFlag FROM PrpJpayRefRec WHERE CertiNo='ATP1'"));
        assertEquals("1001", row("SELECT ErrorCode FROM PaymentUploadPTLog"));
    }

    @Test
    public void claimUploadSendsFarmersAndExpensesOfTheCase() throws Exception {
        assumeOutsideStopHours();
        // Two payments of claim ATC1: reason P60 counts as paid loss 300 and P61 as direct expense
        // 20, sent as one claim with one farmer.
        payRecord("C", "ATC1", 1, "P60", 300);
        payRecord("C", "ATC1", 2, "P61", 20);

        new UploadClaimPayInfoService().uploadClaimPayInfo();

        ClaimPayDto sent = platform.claims.get("ATC1");
        assertEquals(300, sent.getClaimPayMainInfo().getPaidLoss(), 0.001);
        assertEquals(20, sent.getClaimPayMainInfo().getPaidDirectExpense(), 0.001);
        assertEquals(1, sent.getClaimPayFarmerInfoList().length);
        // MIN and MAX joined as 1|1 means every record of the claim carries flag 1.
        assertEquals("1|1", row("SELECT MIN(UploadFlag) || '|' || MAX(UploadFlag) FROM PrpJpayRefRec WHERE CertiNo='ATC1'"));
        assertEquals("2", row("SELECT COUNT(*) FROM UploadedClaimPayInfoDate"));
        assertEquals("1|ATC1", row("SELECT ResponseCode || '|' || CaseNumber FROM PaymentUploadPTLog"));
    }

    @Test
    public void prepaidUploadSendsThePrepaymentWithItsPayee() throws Exception {
        // The prepayment reaches its payee through PrpJpackRefRec to PrpLpaymain row ATPM1, and
        // PrpLclaim ties claim ATC1 to policy ATP1; with reason P50 the expense type sent is 01.
        payRecord("Y", "ATY1", 1, "P50", 80);
        update("INSERT INTO PrpJpackRefRec (CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes, PaymentNo)"
                + " VALUES ('Y', 'ATY1', 1, 'P50', 1, 'ATPM1')",
                "INSERT INTO PrpLpaymain (PaymentNo, ReceiverFullName, BankType, Bank, BankAccount, PayWay)"
                        + " VALUES ('ATPM1', 'Farmer One', 'ABC', 'ABC Town', '6228001', '1')",
                "INSERT INTO PrpLclaim (ClaimNo, PolicyNo, RiskCode) VALUES ('ATC1', 'ATP1', '3101')");

        new UploadPrepaidPayInfoService().uploadPrepaidPayInfo();

        PrepaidPayMainInfo sent = platform.prepaids.get("ATY1").getPrepaidPayMainInfo();
        assertEquals(80, sent.getPrepayAmount(), 0.001);
        assertEquals("Farmer One", sent.getPayeeName());
        assertEquals("01", sent.getPrepayExpenseType());
        assertEquals("1", row("SELECT UploadFlag FROM PrpJpayRefRec WHERE CertiNo='ATY1'"));
        assertEquals("1", row("SELECT COUNT(*) FROM UploadedPrepaidPayInfoDate"));
    }

    @Test
    public void returnedBillUploadSendsTheBankReturnedPrepayment() throws Exception {
        assumeOutsideStopHours();
        // a prepayment already sent to the platform, paid by pack PK1 and returned by the bank
        payRecord("Y", "ATY2", 1, "P50", 80);
        // Setup chain: the record is already flagged as uploaded, and its pack ATPK1 leads through
        // PrpJpackDetail to batch ATB1 and result ATR1, whose trade result was handled a day ago.
        // The earlier prepaid upload row supplies the payee name that is copied into the returned
        // bill.
        update("UPDATE PrpJpayRefRec SET UploadFlag = '1' WHERE CertiNo = 'ATY2'",
                "INSERT INTO PrpJpackRefRec (CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes, Packno, PaymentNo)"
                        + " VALUES ('Y', 'ATY2', '1', 'P50', '1', 'ATPK1', 'ATVS1')",
                "INSERT INTO PrpJpackDetail (PackNo, VisaSerialNo, BatchNo, ResNo) VALUES ('ATPK1', 'ATVS1', 'ATB1', 'ATR1')",
                "INSERT INTO prpJallinPayTradeResult (batchNo, resNo, backDate, operatorDate)"
                        + " VALUES ('ATB1', 'ATR1', '2026-12-10', TO_CHAR(CURRENT_TIMESTAMP - 1, 'YYYY-MM-DD HH24:MI:SS'))",
                "INSERT INTO UploadedPrepaidPayInfoDate (certiType, certiNo, serialNo, payRefReason, payRefTimes, payeeName, payeeBankName)"
                        + " VALUES ('Y', 'ATY2', 1, 'P50', 1, 'Farmer Two', 'ABC')");

        new UploadReturnedBillInfoService().uploadReturnedBillInfo();

        ReturnedBillDto sent = platform.returnedBills.get("ATY2");
        // A returned prepayment is sent as bill type 02 for its full 80, and TpUploadFlag, not
        // UploadFlag, marks it as sent.
        assertEquals("02", sent.getReturnedBillMainInfo().getReturnedBillType());
        assertEquals(80, sent.getReturnedBillMainInfo().getReturnedBillAmount(), 0.001);
        assertEquals("1", row("SELECT TpUploadFlag FROM PrpJpayRefRec WHERE CertiNo = 'ATY2'"));
        assertEquals("Farmer Two", row("SELECT PayeeName FROM UploadedReturnedBillInfoDate WHERE CaseNumber = 'ATY2'"));
    }

    @Test
    public void returnedBillOfTwoPrepaymentsOfAClaimIsSentOnce() throws Exception {
        assumeOutsideStopHours();
        payRecord("Y", "ATY2", 1, "P50", 80);
        payRecord("Y", "ATY3", 1, "P50", 20);
        // Both prepayments, 80 and 20, share the pack, batch and result rows, and both belong to
        // claim ATC1 through payRecord.
        update("UPDATE PrpJpayRefRec SET UploadFlag = '1' WHERE CertiNo IN ('ATY2', 'ATY3')",
                "INSERT INTO PrpJpackRefRec (CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes, Packno, PaymentNo)"
                        + " SELECT 'Y', CertiNo, '1', 'P50', '1', 'ATPK1', 'ATVS1' FROM PrpJpayRefRec WHERE CertiNo IN ('ATY2', 'ATY3')",
                "INSERT INTO PrpJpackDetail (PackNo, VisaSerialNo, BatchNo, ResNo) VALUES ('ATPK1', 'ATVS1', 'ATB1', 'ATR1')",
                "INSERT INTO prpJallinPayTradeResult (batchNo, resNo, backDate, operatorDate)"
                        + " VALUES ('ATB1', 'ATR1', '2026-12-10', TO_CHAR(CURRENT_TIMESTAMP - 1, 'YYYY-MM-DD HH24:MI:SS'))",
                "INSERT INTO UploadedPrepaidPayInfoDate (certiType, certiNo, serialNo, payRefReason, payRefTimes, payeeName)"
                        + " SELECT 'Y', CertiNo, 1, 'P50', 1, 'Farmer Two' FROM PrpJpayRefRec WHERE CertiNo IN ('ATY2', 'ATY3')");

        new UploadReturnedBillInfoService().uploadReturnedBillInfo();

        // one returned bill for the claim ATC1, of both prepayments
        assertEquals(1, platform.returnedBills.size());
        // The single bill carries the sum 80 + 20 = 100, and both records are flagged.
        assertEquals(100, platform.returnedBills.values().iterator().next().getReturnedBillMainInfo().getReturnedBillAmount(), 0.001);
        assertEquals("1|1", row("SELECT MIN(TpUploadFlag) || '|' || MAX(TpUploadFlag) FROM PrpJpayRefRec WHERE CertiNo IN ('ATY2', 'ATY3')"));
    }

    /**
     * Runs the statements in order on one paymentDataSource pool and closes the pool even when one
     * fails; statements after a failing one are not run.
     */
    private static void update(String... statements) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        try {
            for (String sql : statements) {
                dbpool.executeUpdate(sql);
            }
        } finally {
            dbpool.close();
        }
    }

    /**
     * Fails the test with the SQL in its message when the query returns no row; otherwise returns
     * the first column of the first row as a string.
     */
    private static String row(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        try {
            ResultSet rs = dbpool.query(sql);
            assertTrue("no row: " + sql, rs.next());
            return rs.getString(1);
        } finally {
            dbpool.close();
        }
    }

    /** The claim and returned-bill jobs end themselves at 8:00 on weekdays and 1:00 on Sundays and Mondays. */
    static void assumeOutsideStopHours() {
        // Reads the JVM's default time zone; assumeFalse makes JUnit skip the test rather than
        // fail it when the current hour is a stop hour.
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Monday to Friday, during hour 8.
        Assume.assumeFalse(day != Calendar.SUNDAY && day != Calendar.SATURDAY && hour == 8);
        // Sunday or Monday, during hour 1.
        Assume.assumeFalse((day == Calendar.SUNDAY || day == Calendar.MONDAY) && hour == 1);
    }
}

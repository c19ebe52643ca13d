/*
 * Runs a ClaimPlatformServer on one port for the class. Before each test it seeds claim CLM1 with
 * one compensation, one prepayment and a payment record for each under pay number PR1. The tests
 * call the upload of the compulsory (JQ) and commercial (SY) facades and check three things: the
 * returned flag, the requests the server recorded, and whether the UploadSerialNo of the
 * compensation and prepayment was set to the pay number. The server's request lists are not
 * cleared between tests, so two of the tests compare counts taken before and after their call.
 */
package com.sylarix.common_claim.bl.action.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.URL;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.utility.database.DbPool;

import stubs.claim.ClaimPlatformServer;

/**
 * The upload of a claim's payments to the compulsory and commercial claim platforms (XFire),
 * against the claim-platform stand-in on a free port.
 */
public class BLCIClaimToPlatFormInterfaceFacadeTest {

    private static ClaimPlatformServer platform;

    @BeforeClass
    public static void start() throws Exception {
        if (System.getProperty("jdbc.url") == null) {
            System.setProperty("jdbc.url", "jdbc:h2:mem:claimupload;MODE=Oracle;DB_CLOSE_DELAY=-1");
        }
        // the clients build their proxies once per JVM, on first use: a test that set the address
        // before keeps its port
        int port;
        if (System.getProperty("sysconst.ServiceClient") != null) {
            port = new URL(System.getProperty("sysconst.ServiceClient")).getPort();
        } else {
            // Binding port 0 and closing the socket at once yields a port that was free a moment
            // ago; the server binds it right after.
            ServerSocket socket = new ServerSocket(0);
            port = socket.getLocalPort();
            socket.close();
        }
        // Set in both branches, so an address given earlier is rewritten in this localhost form
        // with the same port.
        System.setProperty("sysconst.ServiceClient", "http://localhost:" + port + "/services/");
        platform = ClaimPlatformServer.start(port);
    }

    @AfterClass
    public static void stop() {
        platform.stop();
    }

    @Before
    public void seed() throws Exception {
        // Clears and reseeds CLM1 before each test, because the accepted upload writes
        // UploadSerialNo and the refused test zeroes a fee.
        update("DELETE FROM PrpLclaim WHERE ClaimNo = 'CLM1'", "DELETE FROM PrpLcompensate WHERE ClaimNo = 'CLM1'",
                "DELETE FROM PrpLprepay WHERE ClaimNo = 'CLM1'", "DELETE FROM PrpJpayRefRec WHERE ClaimNo = 'CLM1'",
                "INSERT INTO PrpLclaim (ClaimNo, RegistNo, PolicyNo, RiskCode, ComCode) VALUES ('CLM1', 'R1', 'PLC1', '0507', '3201')",
                "INSERT INTO PrpLcompensate (CompensateNo, ClaimNo) VALUES ('CMP1', 'CLM1')",
                "INSERT INTO PrpLprepay (PreCompensateNo, ClaimNo) VALUES ('PRE1', 'CLM1')",
                "INSERT INTO PrpJpayRefRec (CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes, ClaimNo, PayRefNo, PayRefFee, PayRefDate)"
                        + " VALUES ('C', 'CMP1', 1, 'P60', 1, 'CLM1', 'PR1', 1200, DATE '2026-12-01')",
                "INSERT INTO PrpJpayRefRec (CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes, ClaimNo, PayRefNo, PayRefFee, PayRefDate)"
                        + " VALUES ('Y', 'PRE1', 1, 'P50', 1, 'CLM1', 'PR1', 300, DATE '2026-12-01')");
    }

    @Test
    public void acceptedUploadMarksTheCompensationsAndPrepayments() throws Exception {
        // Service type 59 with pay number PR1 and centre 3200 is accepted, and the JQ facade
        // returns true.
        assertTrue(BLCICLaimJQToPlatFormInterfaceFacade.getInstance().upload("59", "CLM1", "PR1", "3200"));

        assertEquals(1, platform.jqRequests.size());
        // Both records of PR1 go out in one request: the compensation's (CertiType C) and the
        // prepayment's (CertiType Y).
        assertEquals(2, platform.jqRequests.get(0).getCiPrpJPayRefRecDtoList().size());
        assertEquals("3200", platform.jqRequests.get(0).getCenterCode());
        // On acceptance, the pay number is stored on the compensation and on the prepayment alike.
        assertEquals("PR1", row("SELECT UploadSerialNo FROM PrpLcompensate WHERE CompensateNo = 'CMP1'"));
        assertEquals("PR1", row("SELECT UploadSerialNo FROM PrpLprepay WHERE PreCompensateNo = 'PRE1'"));
    }

    @Test
    public void refusedUploadLeavesTheClaimUnmarked() throws Exception {
        // With the prepayment's fee set to zero, the SY upload is refused.
        update("UPDATE PrpJpayRefRec SET PayRefFee = 0 WHERE CertiNo = 'PRE1'");
        int before = platform.syRequests.size();

        assertFalse(BLCICLaimSYToPlatFormInterfaceFacade.getInstance().upload("59", "CLM1", "PR1", "3200"));

        // The unchanged count shows the refusal happens before anything is sent.
        assertEquals(before, platform.syRequests.size());
        // NVL turns a null UploadSerialNo into '-', so the assertion shows the column stayed
        // unset.
        assertEquals("-", row("SELECT NVL(UploadSerialNo, '-') FROM PrpLcompensate WHERE CompensateNo = 'CMP1'"));
    }

    @Test
    public void otherServiceTypesSendNothing() throws Exception {
        int before = platform.jqRequests.size();
        // Service type 60 yields false and sends no request.
        assertFalse(BLCICLaimJQToPlatFormInterfaceFacade.getInstance().upload("60", "CLM1", "PR1", "3200"));
        assertEquals(before, platform.jqRequests.size());
    }

    /**
     * Runs each statement on one ddccDataSource connection, which is closed even on failure.
     */
    private static void update(String... statements) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("ddccDataSource");
        try {
            for (String sql : statements) {
                dbpool.executeUpdate(sql);
            }
        } finally {
            dbpool.close();
        }
    }

    /**
     * First column of the first row; the test fails with the SQL as the message when there is no
     * row.
     */
    private static String row(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("ddccDataSource");
        try {
            ResultSet rs = dbpool.query(sql);
            assertTrue("no row: " + sql, rs.next());
            return rs.getString(1);
        } finally {
            dbpool.close();
        }
    }
}

/*
 * Starts the CIPlatformServer once for the class on a port the system picks and points the bz.URL
 * property at it. Before each test it seeds one policy with its car and insured party, plus one
 * endorsement, in the ddccDataSource database. The test calls transportXmlBZ for that policy and
 * endorsement. It then checks, from the requests the server recorded, that exactly one was sent
 * and that it carries the policy number, the frame number and the endorsement's valid date.
 */
package com.sylarix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.utility.database.DbPool;

import stubs.ciplatform.CIPlatformServer;

/** The endorsement query sent to the CI platform (bz), against the CI platform stand-in on a free port. */
public class EndorseRequestPlatFormTest {

    private static CIPlatformServer platform;

    @BeforeClass
    public static void start() throws Exception {
        if (System.getProperty("jdbc.url") == null) {
            System.setProperty("jdbc.url", "jdbc:h2:mem:endorsequery;MODE=Oracle;DB_CLOSE_DELAY=-1");
        }
        platform = new CIPlatformServer();
        // Port 0 lets the server bind any free port; start returns the port it got, and bz.URL
        // must carry that port.
        int port = platform.start(0);
        System.setProperty("bz.URL", "http://127.0.0.1:" + port + "/bz");
    }

    @AfterClass
    public static void stop() {
        platform.stop();
        // Without this, the property would keep pointing at the stopped server for later classes
        // in the same JVM.
        System.clearProperty("bz.URL");
    }

    @Before
    public void seed() throws Exception {
        // The recorded request list lives on the shared server, so it is emptied before each test
        // to make the count of one exact.
        platform.requests.clear();
        DbPool dbpool = new DbPool();
        dbpool.open("ddccDataSource");
        try {
            // Deletes and then reinserts the EBP1 and EBE1 rows, so each run starts from the same
            // single policy, car, insured party and endorsement.
            for (String sql : new String[] { "DELETE FROM PrpCmain WHERE PolicyNo = 'EBP1'", "DELETE FROM PrpCitemCar WHERE PolicyNo = 'EBP1'",
                    "DELETE FROM PrpCinsured WHERE PolicyNo = 'EBP1'", "DELETE FROM PrpPhead WHERE EndorseNo = 'EBE1'",
                    "INSERT INTO PrpCmain (PolicyNo, ComCode, RiskCode) VALUES ('EBP1', '34010000', '0507')",
                    "INSERT INTO PrpCitemCar (PolicyNo, ItemNo, LicenseNo, FrameNo, EngineNo, CarKindCode, UseNatureCode, SeatCount, TonCount,"
                            + " CarOwner) VALUES ('EBP1', '1', '皖A12345', 'F1', 'E1', 'A0', '85', '5', '', 'Owner')",
                    "INSERT INTO PrpCinsured (PolicyNo, SerialNo, InsuredFlag, IdentifyType, IdentifyNumber) VALUES ('EBP1', '1', '1', '01', 'ID1')",
                    "INSERT INTO PrpPhead (EndorseNo, PolicyNo, ValidDate, OwnerChgType) VALUES ('EBE1', 'EBP1', DATE '2026-12-20', '1')" }) {
                dbpool.executeUpdate(sql);
            }
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void endorsementQueryCarriesTheCarAndEndorsement() throws Exception {
        new EndorseRequestPlatForm().transportXmlBZ("EBP1", "EBE1");

        assertEquals(1, platform.requests.size());
        // Reads the recorded request as text. The checks look for the PolicyNo element, the frame
        // number F1 and the endorsement's valid date in it.
        String sent = String.valueOf(platform.requests.get(0));
        assertTrue(sent, sent.contains("<PolicyNo>EBP1</PolicyNo>"));
        assertTrue(sent, sent.contains("F1"));
        assertTrue(sent, sent.contains("2026-12-20"));
    }
}

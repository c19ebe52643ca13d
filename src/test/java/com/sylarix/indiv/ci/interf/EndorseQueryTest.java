package com.sylarix.indiv.ci.interf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylarix.common.EndorseRequestPlatForm;
import com.sylarix.prpall.blsvr.cb.BLPolicy;
import com.sylarix.utility.database.DbPool;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ciplatform.CIPlatformServer;

/** The endorsement query to the CI platform (EndorseRequestPlatForm.transportXmlBZ) against its stand-in. */
public class EndorseQueryTest {

    private static CIPlatformServer server;

    private static final java.util.Properties saved = new java.util.Properties();

    @BeforeClass
    public static void start() throws Exception {
        if (System.getProperty("jdbc.url") != null) {
            saved.setProperty("jdbc.url", System.getProperty("jdbc.url"));
        }
        if (System.getProperty("bz.URL") != null) {
            saved.setProperty("bz.URL", System.getProperty("bz.URL"));
        }
        System.setProperty("jdbc.url", "jdbc:h2:mem:endorsequery;MODE=Oracle;DB_CLOSE_DELAY=-1");
        server = new CIPlatformServer();
        System.setProperty("bz.URL", "http://localhost:" + server.start(0) + "/bz");
        DbPool db = new DbPool();
        db.open("ddccDataSource");
        try {
            db.executeUpdate("INSERT INTO PrpCmain (PolicyNo, RiskCode, ComCode) VALUES ('P3400A', '0507', '34000000')");
            db.executeUpdate("INSERT INTO PrpCitemCar (PolicyNo, ItemNo, LicenseNo, FrameNo, EngineNo, SeatCount, TonCount)"
                    + " VALUES ('P3400A', '1', '\u7696A12345', 'F1', 'E1', '5', '')");
            db.executeUpdate("INSERT INTO PrpCinsured (PolicyNo, SerialNo, InsuredFlag, IdentifyType, IdentifyNumber)"
                    + " VALUES ('P3400A', '1', '1', '01', '340101199001010011')");
            db.executeUpdate("INSERT INTO PrpPhead (EndorseNo, PolicyNo, ValidDate, OwnerChgType)"
                    + " VALUES ('E3400A', 'P3400A', DATE '2024-05-01', '1')");
        } finally {
            db.close();
        }
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("jdbc.url");
        System.clearProperty("bz.URL");
        System.getProperties().putAll(saved);
        server.stop();
    }

    @Test
    public void theQueryCarriesPolicyVehicleAndEndorsementAndARefusalFails() throws Exception {
        BLPolicy policy = new EndorseRequestPlatForm().transportXmlBZ("P3400A", "E3400A");
        assertEquals("34000000", policy.getBLPrpCmain().getArr(0).getComCode());
        String request = (String) server.requests.get(0);
        assertTrue(request, request.indexOf("<PolicyNo>P3400A</PolicyNo>") > 0);
        assertTrue(request, request.indexOf("<SeatCount>5</SeatCount>") > 0);
        assertTrue(request, request.indexOf("<EcdemicCar>0</EcdemicCar>") > 0);
        assertTrue(request, request.indexOf("<ValidDate>2024-05-01</ValidDate>") > 0);
        assertTrue(request, request.indexOf("<IdentifyNumber>340101199001010011</IdentifyNumber>") > 0);
        try {
            new EndorseQueryDecoder().decode(null, policy,
                    "<Packet><Head><ResponseCode>0</ResponseCode><ErrorMessage>refused</ErrorMessage></Head></Packet>");
            fail("a refusal was taken for an answer");
        } catch (Exception expected) {
            assertTrue(expected.toString(), expected.toString().indexOf("refused") >= 0);
        }
    }
}

/*
 * Drives CICommissionPort.dataEntry with the codes C01, C02 and C04 against a local commission
 * platform server that starts on a free port before each test and stops after it. The server's URL
 * reaches the code through the system property ciplatform.SXF_QG_URL, which is cleared afterwards.
 * A C01 result is fed back into the C02 and C04 calls, because those work from the sequence
 * numbers C01 left on its summary. Results are checked both in the returned BLCommission and in
 * the CICommissionSummary and CICommissionPolicy tables, which are emptied first.
 */
package com.sylarix.sff.interf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylarix.sff.SffDb;
import com.sylarix.sff.blsvr.BLCommission;
import com.sylarix.sff.schema.CICommissionPolicySchema;
import com.sylarix.sff.schema.CICommissionSummarySchema;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.commission.CommissionPlatformServer;

/** Pre-confirming and confirming the pay of a commission at the commission platform (its stand-in). */
public class CICommissionPortTest {
    private CommissionPlatformServer platform;

    @Before
    public void start() throws Exception {
        SffDb.use();
        SffDb.exec("DELETE FROM CICommissionSummary", "DELETE FROM CICommissionPolicy");
        // Port 0 lets the server pick a free port, so the URL property can only be built after
        // start, from getPort.
        platform = new CommissionPlatformServer(0);
        platform.start();
        System.setProperty("ciplatform.SXF_QG_URL", "http://localhost:" + platform.getPort() + "/commission");
    }

    @After
    public void stop() {
        platform.stop();
        System.clearProperty("ciplatform.SXF_QG_URL");
    }

    /**
     * Builds a request with one policy line and one empty summary. The confirm sequence number is
     * Q plus the policy number, so P1 gives QP1. A premium of 1000 at rate 10 gives the 1000 × 10
     * / 100 = 100 that the tests assert as the original commission.
     */
    private static BLCommission commission(String policyNo) throws Exception {
        BLCommission bl = new BLCommission();
        bl.setPayType("1");
        bl.setCertificateNo("CERT01");
        bl.setIndividualProducerCode("AG01");
        CICommissionPolicySchema policy = new CICommissionPolicySchema();
        policy.setConfirmSequenceNo("Q" + policyNo);
        policy.setPolicyNo(policyNo);
        policy.setCommissionRate("10");
        policy.setPremium("1000");
        policy.setCoverage("1");
        bl.getBlCICommissionPolicy().setArr(policy);
        // The empty summary gives dataEntry a row 0 to fill, and the tests read the pre-confirm,
        // confirm and pay numbers back from getArr(0).
        bl.getBlCICommissionSummary().setArr(new CICommissionSummarySchema());
        return bl;
    }

    @Test
    public void preConfirmThenConfirmThePay() throws Exception {
        BLCommission bl = new CICommissionPort().dataEntry(commission("P1"), "C01");
        // preNo comes from the object dataEntry returned, so it is the key the summary row was
        // saved under.
        String preNo = bl.getBlCICommissionSummary().getArr(0).getPayPreConfirmSequenceNo();
        assertEquals("00", SffDb.value("SELECT payStatus FROM CICommissionSummary WHERE payPreConfirmSequenceNo = '" + preNo + "'"));
        assertEquals(100.0, Double.parseDouble(SffDb.value("SELECT totalOriginCommissionCharge FROM CICommissionSummary")), 0.001);
        assertEquals(1, SffDb.count("CICommissionPolicy WHERE policyNo = 'P1'"));

        // C02 reuses bl, whose summary already carries preNo, and moves payStatus of that same row
        // from 00 to 01.
        new CICommissionPort().dataEntry(bl, "C02");
        assertEquals("01", SffDb.value("SELECT payStatus FROM CICommissionSummary WHERE payPreConfirmSequenceNo = '" + preNo + "'"));
        assertTrue(SffDb.value("SELECT payConfirmSequenceNo FROM CICommissionSummary").startsWith("PC"));
    }

    /** The pay query (C04) hands back the stored summary of the confirmed batch with the platform's pay number. */
    @Test
    public void payQueryReturnsTheConfirmedBatch() throws Exception {
        BLCommission bl = new CICommissionPort().dataEntry(commission("P3"), "C01");
        new CICommissionPort().dataEntry(bl, "C02");
        BLCommission query = new BLCommission();
        CICommissionSummarySchema wanted = new CICommissionSummarySchema();
        // Only the confirm sequence number is set on the query summary, so C04 has to fill the pay
        // number and the charge from the stored batch.
        wanted.setPayConfirmSequenceNo(bl.getBlCICommissionSummary().getArr(0).getPayConfirmSequenceNo());
        query.getBlCICommissionSummary().setArr(wanted);
        CICommissionSummarySchema found = new CICommissionPort().dataEntry(query, "C04").getBlCICommissionSummary().getArr(0);
        assertEquals(bl.getBlCICommissionSummary().getArr(0).getCommissionPayNo(), found.getCommissionPayNo());
        assertEquals(100.0, Double.parseDouble(found.getTotalOriginCommissionCharge()), 0.001);
    }

    /** A policy already in an open batch is refused with the platform's message, and nothing is saved. */
    @Test
    public void refusedPreConfirmationSavesNothing() throws Exception {
        new CICommissionPort().dataEntry(commission("P2"), "C01");
        try {
            // P2 is sent with C01 a second time while its first batch is still open. The
            // platform's message is matched as it comes back.
            new CICommissionPort().dataEntry(commission("P2"), "C01");
            fail("the platform accepted a policy twice");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("保单已在预核销批次中") >= 0);
        }
        // One summary row remains from the first call, which shows the refused call saved nothing.
        assertEquals(1, SffDb.count("CICommissionSummary"));
    }
}

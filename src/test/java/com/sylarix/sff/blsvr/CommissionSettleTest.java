/*
 * Runs BLPrpJpayRefRec.commissionAndUp over a seeded company and two plan fees, then checks what
 * gets written. On success that is a settlement record, the plan fee's settled amount and the
 * first approval-flow node. When the amount or the approving unit is wrong, nothing is written at
 * all. Each run first clears pay-ref records, plan fees and the commission flow log, so every
 * count starts from zero. A last test stores an approving unit through
 * BLPrpJcommissionComdCode.insertAll.
 */
package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.sff.SffDb;
import com.sylarix.sff.schema.PrpJcommissionComdCodeSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/** Settling a commission plan fee into a settlement slip and starting its pay approval (commissionAndUp). */
public class CommissionSettleTest {

    @Before
    public void seed() throws Exception {
        SffDb.use();
        // Company 34000000 is its own upper company with centre flag 1. Plan fee C5 of reason P90
        // plans 200 with nothing settled yet; policy PL1 is already settled at its full 2000.
        SffDb.exec("DELETE FROM PrpJpayRefRec", "DELETE FROM PrpJplanFee", "DELETE FROM PrpJcommissionFlog",
                "DELETE FROM PrpDcompany WHERE comCode = '34000000'",
                "INSERT INTO PrpDcompany (comCode, comCName, upperComCode, comLevel, centerFlag) VALUES ('34000000', 'Branch', '34000000', '1', '1')",
                "INSERT INTO PrpJplanFee (certiType, certiNo, policyNo, payNo, serialNo, payRefReason, planFee, payRefFee,"
                        + " realPayRefFee, comCode, currency1, agentCode) VALUES ('P', 'PL1', 'PL1', 1, 1, 'R10', 2000, 2000, 2000,"
                        + " '34000000', 'CNY', 'A1')",
                "INSERT INTO PrpJplanFee (certiType, certiNo, policyNo, payNo, serialNo, payRefReason, planFee, payRefFee,"
                        + " realPayRefFee, comCode, currency1, agentCode) VALUES ('S', 'C5', 'PL1', 1, 1, 'P90', 200, 0, 0,"
                        + " '34000000', 'CNY', 'A1')");
    }

    /**
     * Builds a one-line settlement of plan fee C5 for the given amount and returns
     * commissionAndUp's result, which the tests use as both the slip's visa serial number and its
     * flow id. The amount fills both arrays named one, and 0 fills each of the five further
     * per-line arrays.
     */
    private static String settle(String fee) throws Exception {
        PrpJpayRefMainSchema main = new PrpJpayRefMainSchema();
        main.setPackageDate("2026-12-17");
        main.setPackageUnit("34000000");
        main.setPackageCode("U1");
        main.setCurrency2("CNY");
        main.setPayRefName("Agent One");
        String[] one = {fee};
        String[] zero = {"0"};
        return new BLPrpJpayRefRec().commissionAndUp("1", new String[] {"S"}, new String[] {"C5"}, new String[] {"1"},
                new String[] {"P90"}, one, one, zero, zero, zero, zero, zero, new String[] {"A1"}, main);
    }

    @Test
    public void planFeeIsSettled() throws Exception {
        String slip = settle("200");

        // Settling 200 of a 200 plan fee gives one record carrying the returned slip number and
        // raises payRefFee from 0 to 200. Node 1 of the flow keyed by the slip is set to status 0.
        assertEquals(1, SffDb.count("PrpJpayRefRec WHERE visaSerialNo = '" + slip + "' AND certiNo = 'C5'"));
        assertEquals(200.0, Double.parseDouble(SffDb.value("SELECT payRefFee FROM PrpJplanFee WHERE certiNo = 'C5'")), 0.001);
        assertEquals("0", SffDb.value("SELECT flowStatus FROM PrpJcommissionFlog WHERE flowId = '" + slip + "' AND nodeNo = 1"));
    }

    /** More than the plan fee cannot be settled: nothing is written. */
    @Test
    public void settlingMoreThanThePlanFeeIsRefused() throws Exception {
        try {
            settle("300");
            fail("settled more than planned");
        } catch (Exception expected) {
        }
        // 300 is over the plan fee of 200. An empty PrpJpayRefRec and payRefFee still at 0 show
        // that nothing of the attempt was kept.
        assertEquals(0, SffDb.count("PrpJpayRefRec"));
        assertEquals(0.0, Double.parseDouble(SffDb.value("SELECT payRefFee FROM PrpJplanFee WHERE certiNo = 'C5'")), 0.001);
    }

    /** A fee of a company not in PrpDcompany finds no approving unit: the approval fails, and the settlement with it. */
    @Test
    public void failedApprovalLeavesNothingSettled() throws Exception {
        // The amount of 200 is valid here, so the company is the only reason left for the call to
        // fail.
        SffDb.exec("UPDATE PrpJplanFee SET comCode = '35000000' WHERE certiNo = 'C5'");
        try {
            settle("200");
            fail("settled without an approving unit");
        } catch (Exception expected) {
        }
        assertEquals(0, SffDb.count("PrpJpayRefRec"));
        assertEquals(0.0, Double.parseDouble(SffDb.value("SELECT payRefFee FROM PrpJplanFee WHERE certiNo = 'C5'")), 0.001);
    }

    /** An approving unit configured for a company (insertAll) goes to the comd-code table. */
    @Test
    public void configuredApprovingUnitIsStored() throws Exception {
        SffDb.exec("DELETE FROM PrpJcommissionComdCode");
        PrpJcommissionComdCodeSchema code = new PrpJcommissionComdCodeSchema();
        code.setComCode("34000000");
        code.setDeptCode("31000000");
        new BLPrpJcommissionComdCode().insertAll(Collections.singletonList(code));

        assertEquals("31000000", SffDb.value("SELECT deptCode FROM PrpJcommissionComdCode WHERE comCode = '34000000'"));
    }
}

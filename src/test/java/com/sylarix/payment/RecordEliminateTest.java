/*
 * Checks the offset of a positive premium against a negative refund on one policy, first through
 * the listing screen and the ajaxRequest.do commands, then by calling the facade directly. Each
 * test seeds its pair under its own policy number and reads PrpJplanFee and PrpJRecordEliminate
 * back. An offset sets each pay fee to its plan fee and writes one row per record with flag 01. A
 * cancellation puts the former fees back and marks those rows 02. The facade's result text carries
 * the eliminate number after a three-character prefix.
 */
package com.sylarix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.payment.bl.facade.BLPrpJRecordEliminateFacade;
import com.sylarix.test.WebAppServer;

import org.junit.Test;

/**
 * Offset of positive and negative plan fees and its cancellation: the screen lists the
 * pairs, the AJAX commands offset and cancel them, and the facade numbers the offsets per day.
 */
public class RecordEliminateTest {

    /** A premium of 300 and a refund of -120 due on the same policy. */
    private static void pair(String policyNo) throws Exception {
        // Both rows share PolicyNo but differ in CertiType, CertiNo ("E" plus the policy) and
        // reason, and both start with nothing paid.
        PaymentDb.exec(
            "INSERT INTO PrpJplanFee (CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,ClassCode,RiskCode,Currency1,PlanFee,ComCode,ExchangeRate,PlanFeeCNY,PayRefFee,RealPayRefFee,BusinessNature,Handler1Code,YearMonth)"
                + " VALUES ('P','" + policyNo + "','" + policyNo + "',1,'R10','01','0101','CNY',300,'00000000',1,300,0,0,'0','h1','202509')",
            "INSERT INTO PrpJplanFee (CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,ClassCode,RiskCode,Currency1,PlanFee,ComCode,ExchangeRate,PlanFeeCNY,PayRefFee,RealPayRefFee,BusinessNature,Handler1Code,YearMonth)"
                + " VALUES ('E','E" + policyNo + "','" + policyNo + "',1,'P30','01','0101','CNY',-120,'00000000',1,-120,0,0,'0','h1','202509')");
    }

    /**
     * Builds a where clause that names both records of pair(policyNo) by their key fields, in the
     * form the facade takes.
     */
    private static String conditions(String policyNo) {
        return "(CertiType='P' and CertiNo='" + policyNo + "' and SerialNo=1 and PayRefReason='R10') or "
                + "(CertiType='E' and CertiNo='E" + policyNo + "' and SerialNo=1 and PayRefReason='P30')";
    }

    /**
     * Double.parseDouble throws on a missing row, since value answers null when there is no row.
     */
    private static double payRefFee(String certiNo) throws Exception {
        return Double.parseDouble(PaymentDb.value("SELECT PayRefFee FROM PrpJplanFee WHERE CertiNo='" + certiNo + "'"));
    }

    @Test
    public void offsetScreenAndAjaxCommandsOffsetAndCancelAPair() throws Exception {
        pair("PT10A");
        PaymentDb.logOn("admin");
        // This second pair is seeded only to show that the list filter on PT10A leaves it out.
        pair("PT10E");
        String menu = WebAppServer.request("/payment/UIPrpJRecordEliminateProcess/RecordLimiateList.jsp", null);
        String list = WebAppServer.submit(menu, "value=\"RecordLimiateList\"", "CertiType", "P", "CertiNoList", "PT10A");
        assertTrue(list, list.contains("UIPrpJRecordEliminateProcess : RecordLimiateList") && list.contains("EPT10A") && !list.contains("PT10E"));
        // the page sends the key fields of each listed record it offsets
        String done = WebAppServer.request("/ajaxRequest.do", "act=recordEliminateExecute"
                + "&certiType=P&certiNo=PT10A&serialNo=1&payRefReason=R10&certiType=E&certiNo=EPT10A&serialNo=1&payRefReason=P30");
        assertTrue(done, done.contains("suc:ok:"));
        // 7 is the length of "suc:ok:"; the rest of the answer is the eliminate number.
        String eliminateNo = done.substring(done.indexOf("suc:ok:") + 7).trim();
        // After the offset each record's pay fee equals its plan fee: 300 and -120.
        assertEquals(300.0, payRefFee("PT10A"), 0.001);
        assertEquals(-120.0, payRefFee("EPT10A"), 0.001);
        assertEquals("2", PaymentDb.value("SELECT COUNT(*) FROM PrpJRecordEliminate WHERE EliminateNo='" + eliminateNo + "' AND EliminateFlag='01' AND OperatorCode='admin'"));
        String input = WebAppServer.request("/payment/UIForword/RecordEliminateQueryInput.jsp", null);
        String cancelList = WebAppServer.submit(input, "value=\"cancelRecordLimiateList\"", "CertiType", "P", "CertiNoList", "PT10A");
        assertTrue(cancelList, cancelList.contains("UIForword : cancelRecordLimiateList") && cancelList.contains(eliminateNo));
        String info = WebAppServer.submit(cancelList, "value=\"RecordEliminateInfo\"", "policyNo", "PT10A", "eliminateNo", eliminateNo);
        assertTrue(info, info.contains("RecordEliminateInfo") && info.contains("EPT10A"));
        String cancelled = WebAppServer.request("/ajaxRequest.do", "act=cancelRecordEliminate&eliminateNo=" + eliminateNo + "&policyNo=PT10A");
        assertTrue(cancelled, cancelled.contains("suc:ok:"));
        // The cancellation returns both records to the zero they held before.
        assertEquals(0.0, payRefFee("PT10A"), 0.001);
        assertEquals(0.0, payRefFee("EPT10A"), 0.001);
        assertEquals("2", PaymentDb.value("SELECT COUNT(*) FROM PrpJRecordEliminate WHERE EliminateNo='" + eliminateNo + "' AND EliminateFlag='02' AND CancelCode='admin'"));
    }

    @Test
    public void offsetRecordsTheChangeAndCancellationRestoresTheFormerAmounts() throws Exception {
        pair("PT10B");
        // Part is already paid: 50 on the pay fee and 40 on the real pay fee.
        PaymentDb.exec("UPDATE PrpJplanFee SET PayRefFee=50, RealPayRefFee=40 WHERE CertiNo='PT10B'");
        BLPrpJRecordEliminateFacade facade = new BLPrpJRecordEliminateFacade();
        String result = facade.recordEliminateExecute(conditions("PT10B"), "u1", "00000000");
        String eliminateNo = result.substring(3);
        // the change kept is what was still open: plan fee less the amount paid before
        assertEquals(250.0, Double.parseDouble(PaymentDb.value("SELECT ChgPayRefFee FROM PrpJRecordEliminate WHERE EliminateNo='" + eliminateNo + "' AND CertiNo='PT10B'")), 0.001);
        // In the same way, the real change is 300 - 40 = 260.
        assertEquals(260.0, Double.parseDouble(PaymentDb.value("SELECT ChgRealPayRefFee FROM PrpJRecordEliminate WHERE EliminateNo='" + eliminateNo + "' AND CertiNo='PT10B'")), 0.001);
        assertEquals(300.0, payRefFee("PT10B"), 0.001);
        facade.cancelRecordEliminate("EliminateNo='" + eliminateNo + "' and PolicyNo='PT10B'", "u2", "00000000");
        // The former 50 and 40 come back, which equal 300 less the kept changes of 250 and 260.
        assertEquals(50.0, payRefFee("PT10B"), 0.001);
        assertEquals(40.0, Double.parseDouble(PaymentDb.value("SELECT RealPayRefFee FROM PrpJplanFee WHERE CertiNo='PT10B'")), 0.001);
        assertEquals(0.0, payRefFee("EPT10B"), 0.001);
    }

    @Test
    public void offsetsOfOneDayAreNumberedInSequence() throws Exception {
        pair("PT10C");
        pair("PT10D");
        BLPrpJRecordEliminateFacade facade = new BLPrpJRecordEliminateFacade();
        String first = facade.recordEliminateExecute(conditions("PT10C"), "u1", "00000000").substring(3);
        String second = facade.recordEliminateExecute(conditions("PT10D"), "u1", "00000000").substring(3);
        // Two offsets on one day share the first six characters, and the rest counts up by exactly
        // one.
        assertEquals(first.substring(0, 6), second.substring(0, 6));
        assertEquals(Integer.parseInt(first.substring(6)) + 1, Integer.parseInt(second.substring(6)));
    }
}

/*
 * Seeds one plan-fee row for policy PL7, builds a reversal application RN7 with one record line
 * against PL7, calls reverseApply, and reads back what it wrote. The last query joins certificate,
 * fee and recFlag with '|' so that one string compares all three.
 */
package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.sff.SffDb;
import com.sylarix.sff.schema.PrpJreverseApplySchema;
import com.sylarix.sff.schema.PrpJreverseRecSchema;

import org.junit.Before;
import org.junit.Test;

/** Applying for the reversal of a receipt (BLPrpJreverseApply.reverseApply). */
public class ReverseApplyTest {

    @Before
    public void seed() throws Exception {
        SffDb.use();
        // Deleting before inserting leaves exactly one plan-fee row, so earlier tests cannot
        // change the result. Its certiNo PL7 and serialNo 1 match the record line built below.
        SffDb.exec("DELETE FROM PrpJplanFee", "DELETE FROM PrpJreverseApply", "DELETE FROM PrpJreverseRec",
                "INSERT INTO PrpJplanFee (certiType, certiNo, policyNo, payNo, serialNo, payRefReason, planFee, payRefFee,"
                        + " realPayRefFee, comCode, currency1) VALUES ('P', 'PL7', 'PL7', 1, 1, 'R10', 500, 0, 0, '34000000', 'CNY')");
    }

    @Test
    public void reversalIsAppliedWithItsRecord() throws Exception {
        BLPrpJreverseApply apply = new BLPrpJreverseApply();
        PrpJreverseApplySchema applySchema = new PrpJreverseApplySchema();
        applySchema.setPayRefNo("RN7");
        applySchema.setApplyCode("U1");
        apply.setArr(applySchema);
        BLPrpJreverseRec recs = new BLPrpJreverseRec();
        PrpJreverseRecSchema rec = new PrpJreverseRecSchema();
        rec.setCertiNo("PL7");
        rec.setSerialNo("1");
        rec.setCurrency2("CNY");
        rec.setPayRefFee("200");
        recs.setArr(rec);
        // The record set reaches the application only through this call, and the record query
        // filters on the application's payRefNo RN7.
        apply.setBLPrpJreverseRecNew(recs);

        apply.reverseApply();

        assertEquals(1, SffDb.count("PrpJreverseApply WHERE payRefNo = 'RN7'"));
        // recFlag is never set on the record, so the expected 2 is a value that reverseApply
        // assigns.
        assertEquals("PL7|200|2", SffDb.value("SELECT certiNo || '|' || payRefFee || '|' || recFlag FROM PrpJreverseRec WHERE payRefNo = 'RN7'"));
    }
}

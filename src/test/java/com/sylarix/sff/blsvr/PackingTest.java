package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.sff.SffDb;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJpackMainSchema;

import org.junit.Before;
import org.junit.Test;

/** Packing a commission settlement slip for third-party pay (BLPrpJpackMain.saveThirdPackMainAndDetail). */
public class PackingTest {

    @Before
    public void seed() throws Exception {
        SffDb.use();
        SffDb.exec("DELETE FROM PrpJpayRefRec", "DELETE FROM PrpJsxfPay", "DELETE FROM PrpJpackMain", "DELETE FROM PrpJpackDetail",
                "INSERT INTO PrpJpayRefRec (certiType, certiNo, serialNo, payRefReason, payRefTimes, planFee, payRefFee,"
                        + " visaSerialNo, comCode, payCommissionFlag) VALUES ('S', 'C9', 1, 'P90', 1, 100, 100, 'V9', '3400', '1')",
                "INSERT INTO PrpJsxfPay (visaSerialNo, payStatus) VALUES ('V9', '1')");
    }

    @Test
    public void commissionSlipIsPacked() throws Exception {
        BLPrpJpackMain pack = new BLPrpJpackMain();
        PrpJpackMainSchema main = new PrpJpackMainSchema();
        main.setSerialNo("1");
        main.setPackFee("100");
        main.setPackCode("U1");
        main.setPackUnit("34000000");
        main.setPackDate("2026-12-17");
        main.setApproveFlag("0");
        main.setPayType("2");
        pack.setArr(main);
        BLPrpJpackDetail details = new BLPrpJpackDetail();
        PrpJpackDetailSchema detail = new PrpJpackDetailSchema();
        detail.setVisaSerialNo("V9");
        detail.setCertiType("S");
        detail.setPayRefFee("100");
        detail.setApproveFlag("0");
        details.setArr(detail);
        pack.setBLPrpJpackDetail(details);

        pack.saveThirdPackMainAndDetail(new String[] {"V9"}, "2", new String[] {"100"});

        String packNo = SffDb.value("SELECT packNo FROM PrpJpackMain");
        assertTrue(packNo, packNo.length() > 0);
        assertEquals(packNo, SffDb.value("SELECT packNo FROM PrpJpackDetail WHERE visaSerialNo = 'V9'"));
        assertEquals("2", SffDb.value("SELECT payCommissionFlag FROM PrpJpayRefRec WHERE visaSerialNo = 'V9'"));
        assertEquals("5", SffDb.value("SELECT payStatus FROM PrpJsxfPay WHERE visaSerialNo = 'V9'"));
        assertEquals("支付信息打包成功！", pack.getMessage());
    }
}

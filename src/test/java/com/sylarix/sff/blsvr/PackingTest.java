/*
 * Runs BLPrpJpackMain and BLFindUpperComCode against seeded tables. The tests cover packing
 * commission slip V9 for third-party pay, finding a company's level-2 ancestor, stamping a claim
 * payment as paid, and refusing to approve a pack whose slip sits in two packs. Before each test
 * the pay-ref, sxf-pay and pack tables are cleared. V9 is seeded at payCommissionFlag 1 and
 * payStatus 1, the two values packing is expected to change.
 */
package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.sff.SffDb;
import com.sylarix.sff.schema.PrpJpackDetailSchema;
import com.sylarix.sff.schema.PrpJpackMainSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.text.SimpleDateFormat;
import java.util.Date;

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
        // The pack main row and its single detail are built in memory with no pack number; the
        // assertions read the assigned number back from the table.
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

        // Slip and fee arrays pair by index: slip V9 with fee 100, under pay type 2.
        pack.saveThirdPackMainAndDetail(new String[] {"V9"}, "2", new String[] {"100"});

        String packNo = SffDb.value("SELECT packNo FROM PrpJpackMain");
        assertTrue(packNo, packNo.length() > 0);
        assertEquals(packNo, SffDb.value("SELECT packNo FROM PrpJpackDetail WHERE visaSerialNo = 'V9'"));
        // Main and detail must share one pack number, and the slip's commission flag must move
        // from 1 to 2 and its pay status from 1 to 5.
        assertEquals("2", SffDb.value("SELECT payCommissionFlag FROM PrpJpayRefRec WHERE visaSerialNo = 'V9'"));
        assertEquals("5", SffDb.value("SELECT payStatus FROM PrpJsxfPay WHERE visaSerialNo = 'V9'"));
        // Compared against the exact success text, so any change to that wording fails this check.
        assertEquals("支付信息打包成功！", pack.getMessage());
    }

    /**
     * The upward walk (START WITH ... CONNECT BY NOCYCLE PRIOR uppercomcode = comcode) keeps only
     * level 2 after the walk; the seeded root 00000000 is its own upper company and ends the walk.
     */
    @Test
    public void secondLevelCompanyIsFoundUpTheChain() throws Exception {
        // Builds 31010100 (level 4) under 31010000 (level 3) under 31000000. Starting from
        // 31010100, the walk climbs two steps and must return 31000000.
        SffDb.exec("DELETE FROM PrpDcompany WHERE ComCode IN ('31010000', '31010100')",
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, ComLevel) VALUES ('31010000', '31000000', '3')",
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, ComLevel) VALUES ('31010100', '31010000', '4')");
        assertEquals("31000000", new BLFindUpperComCode().findByDcompay("31010100"));
        // Starting at the root, no level-2 row lies on the walk, and an empty string comes back
        // rather than null.
        assertEquals("", new BLFindUpperComCode().findByDcompay("00000000"));
    }

    /** The pay time of minutes only is written through to_date(.., 'yyyy-MM-dd HH24:mi:ss'). */
    @Test
    public void claimPaymentGetsThePayTime() throws Exception {
        SffDb.exec("DELETE FROM PrpLpayMain WHERE PaymentNo = 'PM9'",
                "INSERT INTO PrpLpayMain (PaymentNo, ThirdPayFlag) VALUES ('PM9', '1')");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // PM9 is seeded with ThirdPayFlag 1. After the call it must hold 5, the last argument,
            // with back operator 0000000000 and a pay date of today.
            new BLPrpJpackMain().updateClaimThirdPayFlag(dbpool, new String[] {"PM9"}, "", "SZ-01", "5");
        } finally {
            dbpool.close();
        }
        assertEquals("5|0000000000", SffDb.value("SELECT ThirdPayFlag || '|' || BackOperatorCode FROM PrpLpayMain WHERE PaymentNo = 'PM9'"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, SffDb.value("SELECT TO_CHAR(PayDate, 'YYYY-MM-DD') FROM PrpLpayMain WHERE PaymentNo = 'PM9'"));
    }

    /**
     * Approving a commission pack (pay type 2) whose slip is also in another pack: the duplicate
     * check finds it and the approval is refused.
     */
    @Test
    public void approvingACommissionPackWithASlipPackedTwiceIsRefused() throws Exception {
        // PK1 and PK2 are both commission packs of pay type 2, and each holds slip V9 with flag 1.
        SffDb.exec("INSERT INTO PrpJpackMain (packNo, payType, approveFlag) VALUES ('PK1', '2', '0'), ('PK2', '2', '0')",
                "INSERT INTO PrpJpackDetail (packNo, visaSerialNo, certiType, approveFlag, flag)"
                        + " VALUES ('PK1', 'V9', 'S', '0', '1'), ('PK2', 'V9', 'S', '0', '1')");
        BLPrpJpackMain pack = new BLPrpJpackMain();

        // The pack list is passed already quoted as an SQL list item, requesting approve flag 1.
        pack.updateApproveFlag("'PK1'", "1", "34000000", "U1", "");

        // PK1's approve flag stays at 0, and the message must begin with the duplicate-or-paid
        // text.
        assertEquals("0", SffDb.value("SELECT approveFlag FROM PrpJpackMain WHERE packNo = 'PK1'"));
        assertTrue(pack.getMessage(), pack.getMessage().startsWith("打包的数据中含有重复或已支付数据"));
    }
}

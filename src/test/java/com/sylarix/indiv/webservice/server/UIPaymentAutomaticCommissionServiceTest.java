package com.sylarix.indiv.webservice.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

import com.sylarix.allinpay.GatewayStandIns;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.utility.database.DbPool;

/**
 * The automatic commission run (PaymentAutomatic) for one center: the WeChat-channel commission of
 * an agent becomes a settlement bill handed to the automatic pay application.
 */
public class UIPaymentAutomaticCommissionServiceTest {

    /**
     * Runs before each test. The deletes come before the inserts, so a rerun against the same
     * database starts from the same rows. Clearing PrpJpayRefRec keeps earlier bills out of the
     * distinct-bill count.
     */
    @Before
    public void seed() throws Exception {
        // The URL is set only when none is given, so a run pointed at another database keeps it.
        // The default is an in-memory H2 database in Oracle mode, and DB_CLOSE_DELAY=-1 keeps it
        // alive across the separate connections each helper opens and closes.
        if (System.getProperty("jdbc.url") == null) {
            System.setProperty("jdbc.url", "jdbc:h2:mem:commission;MODE=Oracle;DB_CLOSE_DELAY=-1");
        }
        // WX000000 is its own upper company with CenterFlag 1, so it is the center. WX000001 is an
        // office below it and holds both policies and all fee rows. Premium rows have CertiType P
        // and commissions have S. A PayRefFee equal to PlanFee marks the premium paid: 300 of 300
        // for WXP1, 0 of 200 for WXP2.
        update("DELETE FROM PrpDcompany WHERE ComCode LIKE 'WX%'", "DELETE FROM PrpCmain WHERE PolicyNo LIKE 'WX%'",
                "DELETE FROM PrpDagent WHERE AgentCode LIKE 'WXA%'", "DELETE FROM PrpJplanFee WHERE PolicyNo LIKE 'WX%'",
                "DELETE FROM PrpJpayRefRec WHERE PolicyNo LIKE 'WX%'",
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, CenterFlag, ValidStatus, Flag) VALUES ('WX000000', 'Center', 'WX000000', '1', '1', '1')",
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, CenterFlag, ValidStatus, Flag) VALUES ('WX000001', 'Office', 'WX000000', '0', '1', '0')",
                "INSERT INTO PrpDagent (AgentCode, AgentName, AgentType, ValidStatus) VALUES ('WXA1', 'Agent One', '1', '1')",
                "INSERT INTO PrpCmain (PolicyNo, ComCode, WxChannelCode) VALUES ('WXP1', 'WX000001', 'WX')",
                "INSERT INTO PrpCmain (PolicyNo, ComCode, WxChannelCode) VALUES ('WXP2', 'WX000001', 'WX')",
                // WXP1's premium is paid, WXP2's is not: only WXP1's commission is settled as normal
                "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayNo, PayRefReason, RiskCode, Currency1, PlanFee, PayRefFee, ComCode, AgentCode)"
                        + " VALUES ('P', 'WXP1', 'WXP1', 1, 1, 'R10', '0507', 'CNY', 300, 300, 'WX000001', 'WXA1')",
                "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayNo, PayRefReason, RiskCode, Currency1, PlanFee, PayRefFee, ComCode, AgentCode)"
                        + " VALUES ('P', 'WXP2', 'WXP2', 1, 1, 'R10', '0507', 'CNY', 200, 0, 'WX000001', 'WXA1')",
                // the commissions carry their tax: the net fee is what is paid
                "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayNo, PayRefReason, RiskCode, Currency1, PlanFee, Vatax, NtPlanFee, PayRefFee, ComCode, AgentCode)"
                        + " VALUES ('S', 'WXP1', 'WXP1', 1, 1, 'P61', '0507', 'CNY', 30, 1.7, 28.3, 0, 'WX000001', 'WXA1')",
                "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayNo, PayRefReason, RiskCode, Currency1, PlanFee, Vatax, NtPlanFee, PayRefFee, ComCode, AgentCode)"
                        + " VALUES ('S', 'WXP2', 'WXP2', 1, 1, 'P61', '0507', 'CNY', 20, 0, 20, 0, 'WX000001', 'WXA1')");
    }

    @Test
    public void commissionOfTheCenterIsSettledForTheAgent() throws Exception {
        // Takes no arguments, so which centers and bills are settled comes only from the seeded
        // rows.
        new UIPaymentAutomaticCommissionService().PaymentAutomatic();

        // normal settlement (premium paid) and prepaid settlement (premium due) give one bill each
        assertEquals("COMMISSION|Agent One", row("SELECT VisaCode || '|' || PayRefName FROM PrpJpayRefRec"
                + " WHERE CertiType = 'S' AND CertiNo = 'WXP1'"));
        // The bill pays the net fee: PlanFee 30 minus Vatax 1.7 gives NtPlanFee 28.3.
        assertEquals(28.3, Double.parseDouble(row("SELECT PayRefFee FROM PrpJpayRefRec WHERE CertiType = 'S' AND CertiNo = 'WXP1'")), 0.001);
        // The plan row records the gross 30 as settled. WXP2's 20 is settled too, although its
        // premium shows 0 of 200 paid.
        assertEquals(30, Double.parseDouble(row("SELECT PayRefFee FROM PrpJplanFee WHERE CertiType = 'S' AND CertiNo = 'WXP1'")), 0.001);
        assertEquals(20, Double.parseDouble(row("SELECT PayRefFee FROM PrpJplanFee WHERE CertiType = 'S' AND CertiNo = 'WXP2'")), 0.001);
        // row returns strings, so the count is compared as "2". Two distinct VisaSerialNo values
        // mean the normal and prepaid settlements did not merge into one bill.
        assertEquals("2", row("SELECT COUNT(DISTINCT VisaSerialNo) FROM PrpJpayRefRec WHERE CertiType = 'S' AND PolicyNo LIKE 'WX%'"));
    }

    @Test
    public void commissionWithTaxIsSettledAndPaidToTheAgentsAccountThroughChinaPay() throws Exception {
        // The agent row carries payee, account and bank details for the pay. The policy sits under
        // company 00000000 with PayrefState '00', outside the WX center.
        GatewayStandIns.start();
        update("INSERT INTO PrpDagent (AgentCode, AgentName, AgentType, ValidStatus, Payee, Account, Bank, BankCode, Province, City, AccountType)"
                        + " VALUES ('WXA9', '张三', '1', '1', '张三', '6222000011112222', '工行合肥支行', '102', '安徽', '合肥', '1')",
                "INSERT INTO PrpCmain (PolicyNo, ComCode, WxChannelCode) VALUES ('WXP9', '00000000', 'WX')",
                "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayNo, PayRefReason, RiskCode, Currency1, PlanFee, Vatax, NtPlanFee, PayRefFee, PayrefState, ComCode, AgentCode)"
                        + " VALUES ('S', 'WXP9', 'WXP9', 1, 1, 'P61', '0507', 'CNY', 120, 6.79, 113.21, 0, '00', '00000000', 'WXA9')");

        // The same single call runs settlement, approval and the bank pay; nothing is staged by
        // hand.
        new UIPaymentAutomaticCommissionService().PaymentAutomatic();

        // the settlement writes the bill's pay information from the agent (stage 3), its net fee passes the
        // approval (stage 4), and stage 8 pays it to the agent's account through the centre's merchant
        String bill = row("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiType = 'S' AND CertiNo = 'WXP9'");
        // PayRefFee is the net 113.21 (120 minus tax 6.79). The three columns are joined with ||
        // so one comparison covers the gateway answer, the amount and the account.
        assertEquals("交易成功|113.21|6222000011112222", row("SELECT BackReason || '|' || PayRefFee || '|' || BankAccount"
                + " FROM PrpJpackDetail WHERE VisaSerialNo = '" + bill + "'"));
        // written off as paid (4, with its pay date), as the reversal of a pay the bank returns reads it
        assertEquals("4", row("SELECT PayCommissionFlag FROM PrpJpayRefRec WHERE VisaSerialNo = '" + bill + "' AND PayRefDate IS NOT NULL"));
        // and debited to its item against the bank
        String voucherNo = row("SELECT VoucherNo FROM PrpJpayRefRec WHERE VisaSerialNo = '" + bill + "'");
        // The voucher must balance: credits total 113.21, and the debit on item 6421 matches. The
        // CASE keeps any other item out of the debit sum.
        assertEquals("113.21|113.21", row("SELECT SUM(CreditSource) || '|' || SUM(CASE WHEN ItemCode = '6421' THEN DebitSource END)"
                + " FROM AccSubVoucher WHERE VoucherNo = '" + voucherNo + "'"));
    }

    /** The bank refuses the first bill of the pack (more than the deposit) and pays the second. */
    @Test
    public void billTheBankRefusedIsNeitherMarkedPaidNorWrittenOff() throws Exception {
        // Two agents and policies under company 00000000. WXP8's 2000000 is the amount the bank
        // refuses, and WXP7's 80.5 is paid.
        GatewayStandIns.start();
        update("INSERT INTO PrpDagent (AgentCode, AgentName, AgentType, ValidStatus, Payee, Account, Bank, BankCode, Province, City, AccountType)"
                        + " VALUES ('WXA7', '李四', '1', '1', '李四', '6222000033334444', '工行合肥支行', '102', '安徽', '合肥', '1')",
                "INSERT INTO PrpDagent (AgentCode, AgentName, AgentType, ValidStatus, Payee, Account, Bank, BankCode, Province, City, AccountType)"
                        + " VALUES ('WXA8', '王五', '1', '1', '王五', '6222000055556666', '工行合肥支行', '102', '安徽', '合肥', '1')",
                "INSERT INTO PrpCmain (PolicyNo, ComCode, WxChannelCode) VALUES ('WXP7', '00000000', 'WX')",
                "INSERT INTO PrpCmain (PolicyNo, ComCode, WxChannelCode) VALUES ('WXP8', '00000000', 'WX')",
                "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayNo, PayRefReason, RiskCode, Currency1, PlanFee, Vatax, NtPlanFee, PayRefFee, PayrefState, ComCode, AgentCode)"
                        + " VALUES ('S', 'WXP7', 'WXP7', 1, 1, 'P61', '0507', 'CNY', 80.5, 0, 80.5, 0, '00', '00000000', 'WXA7')",
                "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayNo, PayRefReason, RiskCode, Currency1, PlanFee, Vatax, NtPlanFee, PayRefFee, PayrefState, ComCode, AgentCode)"
                        + " VALUES ('S', 'WXP8', 'WXP8', 1, 1, 'P61', '0507', 'CNY', 2000000, 0, 2000000, 0, '00', '00000000', 'WXA8')");

        new UIPaymentAutomaticCommissionService().PaymentAutomatic();

        // The run generates the bill serials, so each bill is found through its certificate
        // number.
        String refused = row("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiType = 'S' AND CertiNo = 'WXP8'");
        String paid = row("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiType = 'S' AND CertiNo = 'WXP7'");
        // the refused bill comes first in the pack and keeps its flag; only the paid one is written off and debited
        assertEquals("1:5|2:4", row("SELECT LISTAGG(LogNo || ':' || ApproveFlag, '|') WITHIN GROUP (ORDER BY LogNo)"
                + " FROM PrpJpackDetail WHERE VisaSerialNo IN ('" + refused + "', '" + paid + "')"));
        // A refused bill must carry neither a pay date nor a voucher number. Either one would
        // count here.
        assertEquals("0", row("SELECT COUNT(*) FROM PrpJpayRefRec WHERE VisaSerialNo = '" + refused + "' AND (PayRefDate IS NOT NULL OR VoucherNo IS NOT NULL)"));
        // The flag condition makes row fail with "no row" if the paid bill was not written off as
        // 4.
        String voucherNo = row("SELECT VoucherNo FROM PrpJpayRefRec WHERE VisaSerialNo = '" + paid + "' AND PayCommissionFlag = '4'");
        // Both sides come to 80.5, the paid bill alone, so the refused 2000000 reached no voucher
        // line.
        assertEquals("80.5|80.5", row("SELECT SUM(CreditSource) || '|' || SUM(DebitSource) FROM AccSubVoucher WHERE VoucherNo = '" + voucherNo + "'"));
    }

    /**
     * Stage 3 lists the bills of the center's subtree (START WITH ... CONNECT BY PRIOR ... AND
     * CenterFlag ...): the center is its own upper company, and a child that is a center itself is
     * left out with what lies below it.
     */
    @Test
    public void applyStageListsTheBillsOfTheCentersSubtree() throws Exception {
        // WX100000 is a second center under WX000000. The two bills are inserted directly with
        // PayCommissionFlag 9, bypassing the earlier stages. WXV1 belongs to office WX000001 and
        // WXV2 to WX100000.
        update("INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, CenterFlag, ValidStatus, Flag) VALUES ('WX100000', 'Other', 'WX000000', '1', '1', '1')",
                "INSERT INTO PrpJpayRefRec (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayRefTimes, VisaSerialNo, ComCode, AgentCode, PayCommissionFlag, PayRefFee)"
                        + " VALUES ('S', 'WXP1', 'WXP1', 1, 'P61', 1, 'WXV1', 'WX000001', 'WXA1', '9', 30)",
                "INSERT INTO PrpJpayRefRec (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayRefTimes, VisaSerialNo, ComCode, AgentCode, PayCommissionFlag, PayRefFee)"
                        + " VALUES ('S', 'WXP2', 'WXP2', 1, 'P61', 1, 'WXV2', 'WX100000', 'WXA1', '9', 20)");

        // Queries the apply stage for center WX000000 with a date given as a string.
        BLPrpJpayRefRec bills = new UIPaymentAutomaticApplyPayCommission().QueryCommissionList("WX000000", "2026-12-17");

        // Only WXV1 comes back, because WX100000 is a center of its own and its subtree is cut
        // off.
        assertEquals(1, bills.getSize());
        assertEquals("WXV1", bills.getArr(0).getVisaSerialNo());
    }

    /**
     * Runs the statements in order on one connection to paymentDataSource. A failing statement
     * stops the rest, and finally closes the pool either way.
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
     * Returns the first column of the first row as a string whatever its SQL type, so numeric
     * checks parse it. An empty result fails the test with the SQL in the message instead of
     * returning null.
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
}

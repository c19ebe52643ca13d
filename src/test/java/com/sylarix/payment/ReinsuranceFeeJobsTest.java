/*
 * Drives the reinsurance payment pages through WebAppServer against rows each test seeds, then
 * reads back the database rows those pages changed. A test seeds fee, sub-fee, item and
 * article-mapping rows with PaymentDb.exec and logs on as a user. It then requests a page and
 * submits its form with field name/value pairs, and compares single values read with
 * PaymentDb.value. articleItem and treatyMonthFee are shared seeding helpers, and pay fills the
 * payment verify form. Two tests call the fee DAO and the facade directly on a DBManager opened on
 * the payment data source, closing it in finally.
 */
package com.sylarix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.payment.bl.facade.BLPrpJreinsFeeFacade;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFee;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.test.WebAppServer;
import com.sylarix.utility.SysConfig;

import org.junit.Test;

/**
 * The reinsurance jobs through the pages of the payment menu: fee posting, treaty clearing,
 * reversal of estimate vouchers and the settlement payment, on rows the tests make.
 */
public class ReinsuranceFeeJobsTest {

    /**
     * Maps one accounting-article key to a ledger item code and its debit/credit flag in
     * PrpDartItem. key holds seven comma-separated parts in the order of the MERGE key columns:
     * AccYear, OptType, AccType, TreatyType, AccItemCode, VoucherType, ArticleFlag. For example
     * "2025,0,01,11,01,1,1" gives AccYear 2025, OptType 0, AccType 01, TreatyType 11, AccItemCode
     * 01, VoucherType 1, ArticleFlag 1.
     */
    private static void articleItem(String key, String itemCode, String flag) throws Exception {
        // With fewer than seven parts, k[6] throws ArrayIndexOutOfBoundsException; parts past the
        // seventh are ignored.
        String[] k = key.split(",");
        // MERGE on the seven key columns makes a repeat call with the same key overwrite ItemCode
        // and ItemFlag rather than add a second row.
        PaymentDb.exec("MERGE INTO PrpDartItem (AccYear, OptType, AccType, TreatyType, AccItemCode, VoucherType, ArticleFlag, ItemCode, ItemFlag)"
                + " KEY (AccYear, OptType, AccType, TreatyType, AccItemCode, VoucherType, ArticleFlag) VALUES ('"
                + k[0] + "','" + k[1] + "','" + k[2] + "','" + k[3] + "','" + k[4] + "','" + k[5] + "','" + k[6] + "','" + itemCode + "','" + flag + "')");
    }

    /** A treaty fee of 1000 CNY in period 2025-07M with its sub-fee and item. */
    private static void treatyMonthFee() throws Exception {
        // The three rows share AccNo AT4, PayAccNo PT4 and PayNo 1, and the sub-fee and its item
        // also carry ReinsAccNo RT4; the assertions find the rows by these keys. PlanFeeCNY is
        // seeded as 0 on every row, so a CNY amount of 1000 read after the posting must have been
        // written by it.
        PaymentDb.exec(
            "INSERT INTO PrpJreinsSubFee (ReinsAccNo,AccNo,PayAccNo,PayNo,OptType,AccType,AccKind,ComCode,TreatyType,TreatyNo,AccPeriod,ReinsCode,UwYear,ClassCode,RiskCode,Currency1,PlanFee,ExchangeRate,PlanFeeCNY,FReinsCode)"
                + " VALUES ('RT4','AT4','PT4',1,'0','01','M','00000000','11','T4','2025-07M','R1','2025','0','01','CNY',1000,1,0,'R1')",
            "INSERT INTO PrpJreinsSubFeeItem (ReinsAccNo,AccNo,PayAccNo,PayNo,ItemNo,ItemCode,ItemName,Currency1,ItemValue,ItemFlag,ExchangeRate,PlanFeeCNY,Flag,RiskCode,BusinessType1)"
                + " VALUES ('RT4','AT4','PT4',1,1,'01','premium','CNY',1000,'D',1,0,'0','01','1')",
            "INSERT INTO PrpJreinsFee (AccNo,PayAccNo,PayNo,OptType,AccType,AccKind,ComCode,TreatyType,TreatyNo,AccPeriod,ReinsCode,UwYear,ClassCode,RiskCode,Currency1,PlanFee,ExchangeRate,PlanFeeCNY)"
                + " VALUES ('AT4','PT4',1,'0','01','M','00000000','11','T4','2025-07M','R1','2025','0','01','CNY',1000,1,0)");
        // The two mappings differ only in VoucherType (1, then 0): item 6031 with flag D and item
        // 2206 with flag C, the debit and credit lines the posting test checks.
        articleItem("2025,0,01,11,01,1,1", "6031", "D");
        articleItem("2025,0,01,11,01,0,1", "2206", "C");
    }

    @Test
    public void feePostingMakesOneBalancedVoucherAndStampsTheFees() throws Exception {
        treatyMonthFee();
        PaymentDb.logOn("admin");
        // Requests the fee-posting input page and submits it with book type 01, centre and branch
        // 00000000, period 2025-07M and reference date 2025-08-01.
        String answer = WebAppServer.submit(WebAppServer.request("/payment/UIPayJreinsFee/transInput.jsp", null), "UIPayJreinsFee</b>",
                "AccType", "01", "CenterCode", "00000000", "BranchCode", "00000000", "AccPeriod", "2025-07M", "payRefDate", "2025-08-01");
        // The whole answer is the assertion message, so a failing run prints the page. The
        // expected answer begins with status 200 and shows the voucher-number label.
        assertTrue(answer, answer.startsWith("200") && answer.contains("凭证号"));
        // The voucher number is read from the fee row, so the posting must have stamped it there;
        // the page must then show the same number.
        String voucherNo = PaymentDb.value("SELECT VoucherNo FROM PrpJreinsFee WHERE AccNo='AT4'");
        assertNotNull(voucherNo);
        assertTrue(answer, answer.contains(voucherNo));
        // book type 01: the CNY amount is the plan fee itself, on the fee and on the sub-fee
        assertEquals(1000.0, Double.parseDouble(PaymentDb.value("SELECT PlanFeeCNY FROM PrpJreinsFee WHERE AccNo='AT4'")), 0.001);
        assertEquals(voucherNo, PaymentDb.value("SELECT VoucherNo FROM PrpJreinsSubFee WHERE ReinsAccNo='RT4'"));
        // YearMonth is the period 2025-07M reduced to 202507. The voucher is dated 2025-07-31, the
        // last day of that month, not the 2025-08-01 reference date.
        assertEquals("202507", PaymentDb.value("SELECT YearMonth FROM PrpJreinsFee WHERE AccNo='AT4'"));
        assertEquals("2025-07-31", PaymentDb.value("SELECT TO_CHAR(VoucherDate,'YYYY-MM-DD') FROM AccMainVoucher WHERE VoucherNo='" + voucherNo + "'"));
        // the item's 1000 is debited to 6031 and credited to 2206
        assertEquals(1000.0, Double.parseDouble(PaymentDb.value("SELECT SUM(DebitSource) FROM AccSubVoucher WHERE VoucherNo='" + voucherNo + "' AND ItemCode='6031'")), 0.001);
        assertEquals(1000.0, Double.parseDouble(PaymentDb.value("SELECT SUM(CreditSource) FROM AccSubVoucher WHERE VoucherNo='" + voucherNo + "' AND ItemCode='2206'")), 0.001);
        // posted fees are not posted twice: the answer's form, as it comes back filled
        String again = WebAppServer.submit(answer, "UIPayJreinsFee</b>");
        // The filled form is sent back unchanged. Because the fees now hold a voucher number, the
        // page reports that there is nothing to post, and the count below confirms there is still
        // one main voucher with that number.
        assertTrue(again, again.contains("没有挂账数据"));
        assertEquals("1", PaymentDb.value("SELECT COUNT(*) FROM AccMainVoucher WHERE VoucherNo='" + voucherNo + "'"));
    }

    @Test
    public void clearingVoucherOfATreatyStampsItsFees() throws Exception {
        // A clearing fee (OptType 2, AccType 14, TreatyType 21) of 500 CNY on treaty TC5 in period
        // 2025-06, with no M suffix and again with PlanFeeCNY 0, plus a single fee item; no
        // sub-fee rows are seeded.
        PaymentDb.exec(
            "INSERT INTO PrpJreinsFee (AccNo,PayAccNo,PayNo,OptType,AccType,AccKind,ComCode,TreatyType,TreatyNo,AccPeriod,ReinsCode,UwYear,ClassCode,RiskCode,Currency1,PlanFee,ExchangeRate,PlanFeeCNY)"
                + " VALUES ('AT5','PT5',1,'2','14','M','00000000','21','TC5','2025-06','R1','2025','0','01','CNY',500,1,0)",
            "INSERT INTO PrpJreinsFeeItem (AccNo,PayAccNo,PayNo,ItemNo,ItemCode,ItemName,Currency1,ItemValue,ItemFlag,ExchangeRate,PlanFeeCNY,Flag)"
                + " VALUES ('AT5','PT5',1,1,'05','clean','CNY',500,'D',1,0,'0')");
        // Item 05 maps to 2206 credit under VoucherType 0 with ArticleFlag 2, and to 6031 debit
        // under VoucherType 1 with ArticleFlag 0.
        articleItem("2025,2,14,21,05,0,2", "2206", "C");
        articleItem("2025,2,14,21,05,1,0", "6031", "D");
        PaymentDb.logOn("admin");
        // The clearing form is filtered by branch, period and treaty number, so only TC5's fee is
        // picked up.
        String answer = WebAppServer.submit(WebAppServer.request("/payment/UIPayJreinsFeeClean/transInput.jsp", null), "UIPayJreinsFeeClean</b>",
                "BranchCode", "00000000", "AccPeriod", "2025-06", "TreatyNo", "TC5", "payRefDate", "2025-06-30");
        String voucherNo = PaymentDb.value("SELECT VoucherNo FROM PrpJreinsFee WHERE AccNo='AT5'");
        // The answer is the message, so a missing voucher number prints the page that was
        // returned.
        assertNotNull(answer, voucherNo);
        assertTrue(answer, answer.contains(voucherNo));
        // At exchange rate 1, the CNY amount written is the plan fee itself: 500.
        assertEquals(500.0, Double.parseDouble(PaymentDb.value("SELECT PlanFeeCNY FROM PrpJreinsFee WHERE AccNo='AT5'")), 0.001);
        // Period 2025-06 becomes voucher year-month 202506.
        assertEquals("202506", PaymentDb.value("SELECT YearMonth FROM AccMainVoucher WHERE VoucherNo='" + voucherNo + "'"));
    }

    @Test
    public void clearingVouchersOfOnePeriodTakeSuccessiveNumbers() throws Exception {
        // The mappings are seeded once. Each loop pass adds a fee of 100 for its own treaty TN1,
        // TN2 or TN3 in period 2025-09 and clears only that treaty.
        articleItem("2025,2,14,21,05,0,2", "2206", "C");
        articleItem("2025,2,14,21,05,1,0", "6031", "D");
        PaymentDb.logOn("admin");
        for (int i = 1; i <= 3; i++) {
            PaymentDb.exec(
                "INSERT INTO PrpJreinsFee (AccNo,PayAccNo,PayNo,OptType,AccType,AccKind,ComCode,TreatyType,TreatyNo,AccPeriod,ReinsCode,UwYear,ClassCode,RiskCode,Currency1,PlanFee,ExchangeRate,PlanFeeCNY)"
                    + " VALUES ('AN" + i + "','PN" + i + "',1,'2','14','M','00000000','21','TN" + i + "','2025-09','R1','2025','0','01','CNY',100,1,0)",
                "INSERT INTO PrpJreinsFeeItem (AccNo,PayAccNo,PayNo,ItemNo,ItemCode,ItemName,Currency1,ItemValue,ItemFlag,ExchangeRate,PlanFeeCNY,Flag)"
                    + " VALUES ('AN" + i + "','PN" + i + "',1,1,'05','clean','CNY',100,'D',1,0,'0')");
            // Each pass requests the page afresh, so the three clearings are separate submissions.
            WebAppServer.submit(WebAppServer.request("/payment/UIPayJreinsFeeClean/transInput.jsp", null), "UIPayJreinsFeeClean</b>",
                    "BranchCode", "00000000", "AccPeriod", "2025-09", "TreatyNo", "TN" + i, "payRefDate", "2025-09-30");
        }
        // the book code is blank: the number counter of the book and period still moves on
        assertEquals("3", PaymentDb.value("SELECT COUNT(DISTINCT VoucherNo) FROM PrpJreinsFee WHERE AccNo LIKE 'AN%'"));
        // Three distinct voucher numbers on the fees and three main vouchers in 202509 show that
        // no clearing reused a number.
        assertEquals("3", PaymentDb.value("SELECT COUNT(*) FROM AccMainVoucher WHERE YearMonth='202509'"));
        // The counter row flagged MaxFlag 1 for 202509 is expected to read 4 after the three
        // clearings.
        assertEquals("4", PaymentDb.value("SELECT VoucherNo FROM AccVoucherNo WHERE YearMonth='202509' AND MaxFlag='1'"));
    }

    @Test
    public void reversalNegatesTheEstimateVoucherAndMarksIt() throws Exception {
        // Seeds history voucher HC250501 for 202505 with Flag 1 and two balanced lines of 300:
        // debit 6031 with DirectionIdx 6031/01, and credit 2206 with DirectionIdx 2206/.
        PaymentDb.exec(
            "INSERT INTO AccMainVoucherHis (CenterCode,AccBookType,AccBookCode,YearMonth,VoucherNo,VoucherType,GenerateWay,BranchCode,VoucherDate,AuxNumber,OperatorBranch,OperatorCode,VoucherFlag,Flag)"
                + " VALUES ('00000000','01','01','202505','HC250501','1','3','00000000',DATE '2025-05-31',0,'00000000','admin','1','1')",
            "INSERT INTO AccSubVoucherHis (CenterCode,AccBookType,AccBookCode,YearMonth,VoucherNo,SuffixNo,VoucherDate,ItemCode,DirectionIdx,F01,F05,F12,F21,F22,F26,F28,Currency,ExchangeRate,DebitSource,CreditSource,DebitDest,CreditDest)"
                + " VALUES ('00000000','01','01','202505','HC250501',1,DATE '2025-05-31','6031','6031/01','0','01','1','R1','R1','00000000','00000000','CNY',1,300,0,300,0)",
            "INSERT INTO AccSubVoucherHis (CenterCode,AccBookType,AccBookCode,YearMonth,VoucherNo,SuffixNo,VoucherDate,ItemCode,DirectionIdx,F01,F05,F12,F21,F22,F26,F28,Currency,ExchangeRate,DebitSource,CreditSource,DebitDest,CreditDest)"
                + " VALUES ('00000000','01','01','202505','HC250501',2,DATE '2025-05-31','2206','2206/','0','01','1','R1','R1','00000000','00000000','CNY',1,0,300,0,300)");
        PaymentDb.logOn("admin");
        // The preparation page is submitted with period 2025-02 while the estimate voucher sits in
        // 202505; the answer is expected to name 202505.
        String answer = WebAppServer.submit(WebAppServer.request("/payment/UIHongChongReins/Prepare.jsp", null), "UIHongChongReins</b>",
                "CenterCode", "00000000", "AccPeriod", "2025-02");
        assertTrue(answer, answer.startsWith("200") && answer.contains("202505的再保预估红冲凭证"));
        // The original is marked Flag 5 in the history table, and the reversal voucher found below
        // carries Flag 6.
        assertEquals("5", PaymentDb.value("SELECT Flag FROM AccMainVoucherHis WHERE VoucherNo='HC250501'"));
        // The reversal line is found by its remark, which embeds the period 202505 and the
        // original voucher number HC250501.
        String reversal = PaymentDb.value("SELECT VoucherNo FROM AccSubVoucher WHERE Remark='红冲202505的再保预估帐凭证HC250501' AND ItemCode='6031'");
        assertNotNull(reversal);
        assertEquals("6", PaymentDb.value("SELECT Flag FROM AccMainVoucher WHERE VoucherNo='" + reversal + "'"));
        // Each amount keeps its side and flips its sign: the 300 debit on 6031 becomes a -300
        // debit, and the 300 credit on 2206 becomes a -300 credit.
        assertEquals(-300.0, Double.parseDouble(PaymentDb.value("SELECT DebitSource FROM AccSubVoucher WHERE VoucherNo='" + reversal + "' AND ItemCode='6031'")), 0.001);
        assertEquals(-300.0, Double.parseDouble(PaymentDb.value("SELECT CreditSource FROM AccSubVoucher WHERE VoucherNo='" + reversal + "' AND ItemCode='2206'")), 0.001);
        // the stored keys (item/detail) come back as they were, not with the item code twice
        assertEquals("6031/01 2206/", PaymentDb.value("SELECT LISTAGG(DirectionIdx, ' ') WITHIN GROUP (ORDER BY SuffixNo) FROM AccSubVoucher WHERE VoucherNo='" + reversal + "'"));
    }

    /** Pays from the verify page: one pay row of 1000 CNY by way 201 from the account (bank/account/nature). */
    private static String pay(String verifyPage, String account) throws Exception {
        // verifyPage is a String, so the same verify page can be submitted again after a refused
        // account. account is the slash-separated string the Javadoc describes, for example
        // 104/6217000000001/1.
        return WebAppServer.submit(verifyPage, "UIPayJreinsPayment</b>", "Currency2", "CNY", "AuxNumber", "1", "Currency", "CNY", "PayWay", "201",
                "PayRefFee", "1000", "CheckNo", "C1", "Remark", "r", "AccountNo", account);
    }

    @Test
    public void settlementPaymentWritesTheReceiptAndStampsTheSettlement() throws Exception {
        // Seeds settlement JST7 of 1000 CNY dated 2025-08-01 with no PayRefNo, its sub-fee RT7
        // dated period 2024-01M and RT7's item, and a daily close row for unit pt07 dated
        // 2025-08-05 with CloseStatus 0.
        PaymentDb.exec(
            "INSERT INTO PrpJreinsPayment (AccNo,PayAccNo,PayNo,PayRefTimes,OptType,AccType,TreatyType,UwYear,ClassCode,RiskCode,ReinsCode,ReinsName,Currency1,PlanFee,ExchangeRate,Currency2,PayRefFee,SettleNo,SettleDate,SettlerCode)"
                + " VALUES ('AT7','PT7',1,1,'0','01','11','2025','0','01','R1','Re','CNY',1000,1,'CNY',1000,'JST7',DATE '2025-08-01','admin')",
            "INSERT INTO PrpJreinsSubFee (ReinsAccNo,AccNo,PayAccNo,PayNo,OptType,AccType,ComCode,TreatyType,AccPeriod,ReinsCode,UwYear,ClassCode,RiskCode,Currency1,PlanFee,FReinsCode)"
                + " VALUES ('RT7','AT7','PT7',1,'0','01','00000000','11','2024-01M','R1','2025','0','01','CNY',1000,'R1')",
            "INSERT INTO PrpJreinsSubFeeItem (ReinsAccNo,AccNo,PayAccNo,PayNo,ItemNo,ItemCode,ItemName,Currency1,ItemValue,ItemFlag,ExchangeRate,PlanFeeCNY,Flag,RiskCode,BusinessType1)"
                + " VALUES ('RT7','AT7','PT7',1,1,'01','premium','CNY',1000,'D',1,1000,'0','01','1')",
            "MERGE INTO PrpJdailyClose (UnitType,UnitCode,ComCode,CenterCode,CloseDate,Currency,CloseStatus,DebitSum,CreditSum,Balance)"
                + " KEY (UnitType,UnitCode,CloseDate,Currency) VALUES ('1','pt07','00000000','00000000',DATE '2025-08-05','CNY','0',0,0,0)");
        // Item 01 under VoucherType 0 and ArticleFlag 0 maps to 2206 with flag D.
        articleItem("2025,0,01,11,01,0,0", "2206", "D");
        // Logs on as pt07, the unit code on the seeded daily close row.
        PaymentDb.logOn("pt07");
        // the settlements of the day, one of them chosen, then paid from the verify page
        String list = WebAppServer.submit(WebAppServer.request("/payment/UIPayJreinsPayment/confirmInput.jsp", null), "UIPayJreinsPayment</b>",
                "OptType", "0", "OperateDate", "2025-08-01");
        // The list for operate date 2025-08-01 must show JST7, the settlement dated that day.
        assertTrue(list, list.contains("JST7"));
        // Submitting the list with JST7 chosen and a total of 1000 returns the verify page used
        // for both payment attempts.
        String verify = WebAppServer.submit(list, "UIPayJreinsPayment</b>", "settleNo", "JST7", "PayRefNoType", "1", "SumPayRefFee", "1000");
        // an account the centre does not hold is refused with its own message, and nothing is paid
        String refused = pay(verify, "104/6217999/1");
        assertTrue(refused, refused.contains("没有该银行信息"));
        // After the refusal the payment row still has no receipt number.
        assertNull(PaymentDb.value("SELECT PayRefNo FROM PrpJreinsPayment WHERE SettleNo='JST7'"));
        // the seeded account of the centre: the bank line goes to its item
        String answer = pay(verify, "104/6217000000001/1");
        assertTrue(answer, answer.startsWith("200") && answer.contains("生成凭证"));
        String payRefNo = PaymentDb.value("SELECT PayRefNo FROM PrpJreinsPayment WHERE SettleNo='JST7'");
        assertNotNull(payRefNo);
        // The receipt is dated 2025-08-05, the date of the daily close row, not the settlement
        // date 2025-08-01.
        assertEquals("2025-08-05", PaymentDb.value("SELECT TO_CHAR(PayRefDate,'YYYY-MM-DD') FROM PrpJreinsPayment WHERE SettleNo='JST7'"));
        assertEquals(1000.0, Double.parseDouble(PaymentDb.value("SELECT PayRefFee FROM PrpJpayRefMain WHERE PayRefNo='" + payRefNo + "'")), 0.001);
        assertEquals("201", PaymentDb.value("SELECT PayWay FROM PrpJpayRefDetail WHERE PayRefNo='" + payRefNo + "'"));
        // The payment's voucher is reached through PrpJvoucherNo by the receipt number.
        String voucherNo = PaymentDb.value("SELECT VoucherNo FROM PrpJvoucherNo WHERE PayRefNo='" + payRefNo + "'");
        // The 1002 bank line carries detail 1002/01, the middle part 6217000000001 of the account
        // string in F29, and a credit of 1000.
        assertEquals("1002/01 6217000000001 1000.0", PaymentDb.value("SELECT DirectionIdx || ' ' || F29 || ' ' || CreditSource"
                + " FROM AccSubVoucher WHERE VoucherNo='" + voucherNo + "' AND ItemCode='1002'"));
    }

    /**
     * CP quarterly posting (AccType 13, accFlag 4): the treaty's fee goes to the centres under its companies by
     * their written premium, each centre gets its voucher, and the settled payment of the treaty is offset.
     */
    @Test
    public void cpQuarterlyPostingAllotsTheTreatyFeeToTheCentres() throws Exception {
        // item and subFee are shared INSERT prefixes that the VALUES tuples below complete.
        String item = "INSERT INTO PrpJreinsSubFeeItem (ReinsAccNo,AccNo,PayAccNo,PayNo,ItemNo,ItemCode,ItemName,Currency1,ItemValue,ItemFlag,Flag,RiskCode,BusinessType1,PolicyType) VALUES ";
        String subFee = "INSERT INTO PrpJreinsSubFee (ReinsAccNo,AccNo,PayAccNo,PayNo,OptType,AccType,ComCode,TreatyType,TreatyNo,AccPeriod,ReinsCode,UwYear,ClassCode,RiskCode,Currency1,PlanFee,FReinsCode) VALUES ";
        // Treaty CT13 (type 81, year 2026) holds company 00000000. Policy PCP13 of 1000 is written
        // by 31000000 in 2026-03 with PolicyType 01, which PrpDcode maps to 1, the PolicyType on
        // the fee items. FzAcc holds AC13, the posted fee's account, and AP13, the account of
        // settled payment PR13 of 400, with different Flag values.
        PaymentDb.exec("INSERT INTO FhXTreaty (TreatyNo, TreatyCode, TreatyType, StartDate, EndDate) VALUES ('CT13', 'CT13', '81', DATE '2026-01-01', DATE '2026-12-31')",
                "INSERT INTO FhXcompany (TreatyNo, ComCode) VALUES ('CT13', '00000000')",
                "INSERT INTO PrpCmainOrigin (PolicyNo, ComCode, SumPremium, StartDate, UnderWriteEndDate, UnderWriteFlag, OthFlag, RiskCode, BusinessType1, PolicyType)"
                        + " VALUES ('PCP13', '31000000', 1000, DATE '2026-03-01', DATE '2026-03-01', '1', '000000000', '01', '02', '01')",
                "INSERT INTO PrpDcode (CodeType, CodeCode, CodeCName, NewCodeCode, ValidStatus) VALUES ('PolicyTypeReinsCP', '01', 'policy', '1', '1')",
                "INSERT INTO FzAcc (AccNo, AccType, TreatyNo, Flag) VALUES ('AC13', '13', 'CT13', '0000000004'), ('AP13', '13', 'CT13', '1000000003')",
                "INSERT INTO PrpJreinsFee (AccNo,PayAccNo,PayNo,OptType,AccType,ComCode,TreatyType,TreatyNo,AccPeriod,ReinsCode,UwYear,ClassCode,RiskCode,Currency1,PlanFee)"
                        + " VALUES ('AC13','PC13',1,'0','13','00000000','81','CT13','P','R1','2026','0','01','CNY',400)",
                "INSERT INTO PrpJreinsFeeItem (AccNo,PayAccNo,PayNo,ItemNo,ItemCode,Currency1,ItemValue,Flag,RiskCode,BusinessType1,PolicyType)"
                        + " VALUES ('AC13','PC13',1,1,'01','CNY',400,'0','01','02','1')",
                subFee + "('RC13','AC13','PC13',1,'0','13','00000000','81','CT13','P','R1','2026','0','01','CNY',400,'R1')",
                subFee + "('RP13','AP13','PP13',1,'0','13','00000000','81','CT13','P','R1','2026','0','01','CNY',400,'R1')",
                item + "('RC13','AC13','PC13',1,1,'01','premium','CNY',400,'D','0','01','02','1')",
                item + "('RP13','AP13','PP13',1,1,'01','premium','CNY',400,'D','0','01','02','1')",
                "INSERT INTO PrpJreinsPayment (AccNo,PayAccNo,PayNo,PayRefTimes,OptType,AccType,TreatyType,UwYear,ClassCode,RiskCode,ReinsCode,SettleUnit,Currency1,PlanFee,PayRefFee,PayRefNo,TreatyNo)"
                        + " VALUES ('AP13','PP13',1,1,'0','13','81','2026','0','01','R1','00000000','CNY',400,400,'PR13','CT13')");
        // Mappings for years 2009 and 2026. The 2026 mappings cover item 01 under treaty type 81
        // (ArticleFlag 3 and 0) and item 91 under treaty type 00.
        articleItem("2009,0,10,00,91,1,0", "1131", "C");
        articleItem("2009,0,13,81,01,1,0", "6031", "D");
        articleItem("2026,0,13,81,01,0,3", "2206", "C");
        articleItem("2026,0,13,81,01,0,0", "6031", "D");
        articleItem("2026,0,13,00,91,0,0", "2206", "C");
        PaymentDb.logOn("admin");
        // AccType 13 with accFlag 4, period P and cpTreatyNo CT13 selects the CP quarterly posting
        // of that treaty, dated 2026-09-30.
        String answer = WebAppServer.submit(WebAppServer.request("/payment/UIPayJreinsFee/transInput.jsp", null), "UIPayJreinsFee</b>",
                "AccType", "13", "accFlag", "4", "AccPeriod", "P", "cpTreatyNo", "CT13", "ftType", "1", "CenterCode", "00000000",
                "BranchCode", "00000000", "payRefDate", "2026-09-30");
        // The allotted row for centre 31000000 is written to PrpJCPreinsFee under the treaty fee's
        // AccNo AC13 and holds that centre's voucher number.
        String voucherNo = PaymentDb.value("SELECT VoucherNo FROM PrpJCPreinsFee WHERE AccNo='AC13' AND ComCode='31000000'");
        // The answer must list the centre and its voucher number in exactly this form.
        assertTrue(answer, voucherNo != null && answer.contains("核算单位:31000000 凭证号：" + voucherNo));
        // The centre's voucher is expected to carry the whole 400 fee, balanced as 400 debit and
        // 400 credit.
        assertEquals("400.0|400.0", PaymentDb.value("SELECT SUM(DebitSource) || '|' || SUM(CreditSource) FROM AccSubVoucher"
                + " WHERE CenterCode='31000000' AND VoucherNo='" + voucherNo + "'"));
        // For centre 00000000 in 202609, debit plus credit is expected to total 1600, four times
        // the 400 fee.
        assertEquals("1600.0", PaymentDb.value("SELECT SUM(DebitSource + CreditSource) FROM AccSubVoucher WHERE CenterCode='00000000' AND YearMonth='202609'"));
    }

    /**
     * CP paid allocation (period C): the run clears and rebuilds only the requested treaty's rows not yet on a
     * voucher; another treaty's posted rows stay, and a second run posts nothing twice.
     */
    @Test
    public void cpPaidAllocationClearsOnlyTheUnpostedRowsOfItsTreaty() throws Exception {
        // Treaty CT14 in period C has one unposted CP row for centre 31000000 (AC14, no
        // VoucherNo). It also has a posted row of another treaty, ON200911 (AO9 with VoucherNo
        // V9), which the run must leave as it is.
        PaymentDb.exec("INSERT INTO FhXTreaty (TreatyNo, TreatyCode, TreatyType, StartDate, EndDate) VALUES ('CT14', 'CT14', '81', DATE '2026-01-01', DATE '2026-12-31')",
                "INSERT INTO FhXcompany (TreatyNo, ComCode) VALUES ('CT14', '00000000')",
                "INSERT INTO PrpCmainOrigin (PolicyNo, ComCode, SumPremium, StartDate, UnderWriteEndDate, UnderWriteFlag, OthFlag, RiskCode, BusinessType1, PolicyType)"
                        + " VALUES ('PCP14', '31000000', 1000, DATE '2026-03-01', DATE '2026-03-01', '1', '000000000', '01', '02', '00')",
                "INSERT INTO FzAcc (AccNo, AccType, TreatyNo, Flag) VALUES ('AC14', '13', 'CT14', '0000000004')",
                "INSERT INTO PrpJreinsFee (AccNo,PayAccNo,PayNo,OptType,AccType,ComCode,TreatyType,TreatyNo,AccPeriod,ReinsCode,UwYear,ClassCode,RiskCode,Currency1,PlanFee)"
                        + " VALUES ('AC14','PC14',1,'0','13','00000000','81','CT14','C','R1','2026','0','01','CNY',400)",
                "INSERT INTO PrpJreinsFeeItem (AccNo,PayAccNo,PayNo,ItemNo,ItemCode,Currency1,ItemValue,Flag,RiskCode,BusinessType1,PolicyType)"
                        + " VALUES ('AC14','PC14',1,1,'01','CNY',400,'0','01','02','00')",
                "INSERT INTO PrpJreinsSubFee (ReinsAccNo,AccNo,PayAccNo,PayNo,OptType,AccType,ComCode,TreatyType,TreatyNo,AccPeriod,ReinsCode,UwYear,ClassCode,RiskCode,Currency1,PlanFee,FReinsCode)"
                        + " VALUES ('RC14','AC14','PC14',1,'0','13','00000000','81','CT14','C','R1','2026','0','01','CNY',400,'R1')",
                "INSERT INTO PrpJreinsSubFeeItem (ReinsAccNo,AccNo,PayAccNo,PayNo,ItemNo,ItemCode,ItemName,Currency1,ItemValue,ItemFlag,Flag,RiskCode,BusinessType1,PolicyType)"
                        + " VALUES ('RC14','AC14','PC14',1,1,'01','premium','CNY',400,'D','0','01','02','00')",
                "INSERT INTO PrpJCPreinsFee (AccNo,PayAccNo,PayNo,OptType,AccType,ComCode,TreatyNo,AccPeriod,Currency1,PlanFee) VALUES ('AC14','PC14',1,'0','13','31000000','CT14','C','CNY',400)",
                "INSERT INTO PrpJCPreinsFee (AccNo,PayAccNo,PayNo,OptType,AccType,ComCode,TreatyNo,AccPeriod,Currency1,PlanFee,VoucherNo) VALUES ('AO9','PO9',1,'0','13','31000000','ON200911','C','CNY',100,'V9')");
        articleItem("2009,0,10,00,91,1,0", "1131", "C");
        articleItem("2009,0,13,81,01,1,0", "6031", "D");
        articleItem("2026,0,13,81,01,0,0", "6031", "D");
        articleItem("2026,0,13,00,91,0,0", "2206", "C");
        PaymentDb.logOn("admin");
        // The same allocation runs twice, dated 2026-08-30 and then 2026-09-30.
        for (String month : new String[] {"08", "09"}) {
            WebAppServer.submit(WebAppServer.request("/payment/UIPayJreinsFee/transInput.jsp", null), "UIPayJreinsFee</b>",
                    "AccType", "13", "accFlag", "4", "AccPeriod", "C", "cpTreatyNo", "CT14", "ftType", "1", "CenterCode", "00000000",
                    "BranchCode", "00000000", "payRefDate", "2026-" + month + "-30");
        }
        // The other treaty's posted row keeps V9.
        assertEquals("V9", PaymentDb.value("SELECT VoucherNo FROM PrpJCPreinsFee WHERE AccNo='AO9'"));
        // AC14 ends with a single row whose voucher year-month is 202608: the first run rebuilt
        // and posted it, and the second run did not rebuild it.
        assertEquals("1|202608", PaymentDb.value("SELECT COUNT(*) || '|' || MAX(Pzyearmonth) FROM PrpJCPreinsFee WHERE AccNo='AC14'"));
        // No voucher lines exist for 202609, so the second run posted nothing.
        assertEquals("0", PaymentDb.value("SELECT COUNT(*) FROM AccSubVoucher WHERE YearMonth='202609'"));
    }

    @Test
    public void cpFeeUpdateWritesTheCpFeeRow() throws Exception {
        // Seeds a CP fee row with no voucher number.
        PaymentDb.exec("INSERT INTO PrpJCPreinsFee (AccNo,PayAccNo,PayNo,OptType,AccType,ComCode,Currency1,PlanFee) VALUES ('AU1','PU1',1,'0','13','00000000','CNY',100)");
        // The DAO is used directly, on a DBManager that the finally block closes even when the
        // lookup fails.
        DBManager dbManager = new DBManager();
        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            DBPrpJreinsFee fee = new DBPrpJreinsFee(dbManager);
            // Takes the first row that matches the AccNo condition; an empty result would make
            // next() throw NoSuchElementException.
            PrpJreinsFeeDto dto = (PrpJreinsFeeDto) fee.findCPByConditions("AccNo='AU1'").iterator().next();
            dto.setVoucherNo("VU1");
            // updateCP writes the DTO back; the query below checks that VU1 reached
            // PrpJCPreinsFee.
            fee.updateCP(dto);
        } finally {
            dbManager.close();
        }
        assertEquals("VU1", PaymentDb.value("SELECT VoucherNo FROM PrpJCPreinsFee WHERE AccNo='AU1'"));
    }

    /**
     * Builds a PrpCmainOrigin insert for risk 0507 and business type 01, starting 2026-03-01 and
     * underwritten 2026-02-20; only the policy number, company and premium vary.
     */
    private static String policy(String policyNo, String comCode, int premium) {
        return "INSERT INTO PrpCmainOrigin (PolicyNo, ComCode, SumPremium, StartDate, UnderWriteEndDate, UnderWriteFlag, OthFlag, RiskCode, BusinessType1)"
                + " VALUES ('" + policyNo + "', '" + comCode + "', " + premium + ", DATE '2026-03-01', DATE '2026-02-20', '1', '00000000', '0507', '01')";
    }

    /**
     * The excess-of-loss premium ratio: the share of the given companies in the premium written by
     * the valid companies under the treaty's companies (walked down from them; the filter on
     * ValidStatus applies after the walk).
     */
    @Test
    public void premiumRatioOfTheCompaniesUnderTheTreaty() throws Exception {
        // The deletes leave only this test's treaty company and XL policies, and its own three
        // rows for the companies it reseeds. Treaty XL holds 31000000. Below it sit 31010000
        // (valid) and 31020000 (invalid), and 31020100 (valid) sits below 31020000.
        PaymentDb.exec("DELETE FROM FhXcompany", "DELETE FROM PrpCmainOrigin WHERE PolicyNo LIKE 'XL%'",
                "DELETE FROM PrpDcompany WHERE ComCode IN ('31010000', '31020000', '31020100')",
                "INSERT INTO FhXcompany (TreatyNo, ComCode) VALUES ('XL', '31000000')",
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, ValidStatus) VALUES ('31010000', '31000000', '1')",
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, ValidStatus) VALUES ('31020000', '31000000', '0')",
                "INSERT INTO PrpDcompany (ComCode, UpperComCode, ValidStatus) VALUES ('31020100', '31020000', '1')",
                policy("XL1", "31010000", 300), policy("XL2", "31000000", 100), policy("XL3", "31020000", 50),
                policy("XL4", "31020100", 600), policy("XL5", "00000000", 1000));
        DBManager dbManager = new DBManager();
        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // The walk from 31000000 reaches 31010000, 31020000 and 31020100. Dropping the invalid
            // 31020000 removes XL3's 50, which leaves 100 + 300 + 600 = 1000; XL5 belongs to
            // 00000000, outside the walk. Company 31010000 wrote 300, so the ratio is 300 / 1000 =
            // 0.3.
            double ratio = new BLPrpJreinsFeeFacade().getPremiumRatio(dbManager, "'31010000'", "XL", "0507", "01", "2026-01-01", "2026-12-31", "00");
            assertEquals(0.3, ratio, 0.0001);
        } finally {
            dbManager.close();
        }
    }
}

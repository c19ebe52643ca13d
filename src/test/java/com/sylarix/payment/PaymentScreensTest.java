/*
 * Drives the payment web screens over HTTP. Each test seeds rows through PaymentDb, logs on where
 * the screen needs a session, requests or submits the page, and then checks both the answered text
 * and the rows the action left behind. Answers come back as the status code, a line break and the
 * body, so plain-text actions are compared with strings such as "200\ntrue#". Each test seeds rows
 * under its own keys (LT01, SX02, Z15 and so on), and its queries filter on those keys. The POS
 * test builds and checks the framed binary messages itself, with posReply making the terminal's
 * answer.
 */
package com.sylarix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.test.WebAppServer;

import java.util.Base64;

import org.junit.Test;

/**
 * The other payment jobs over HTTP as the program maps them: commission pay apply and approval,
 * pay pre-checks, the automatic third-party pay servlet, VAT invoice queries, the invoice
 * inspection export, the commission slip, POS messages and the invoice-stock queries.
 */
public class PaymentScreensTest {

    /**
     * Seeds one pay record whose certificate and policy number are "C" followed by the serial,
     * with plan fee 1000 and pay fee 50. The commission tests send that serial as the list number,
     * and the slip test looks for the "C"-prefixed policy in the workbook.
     */
    private static void payRefRec(String visaSerialNo) throws Exception {
        PaymentDb.exec("INSERT INTO PrpJpayRefRec (CertiType,CertiNo,PolicyNo,SerialNo,PayRefReason,PayRefTimes,VisaSerialNo,RiskCode,ComCode,PayNo,Currency1,PlanFee,PayRefFee,InsuredName)"
                + " VALUES ('P','C" + visaSerialNo + "','C" + visaSerialNo + "',1,'P60',1,'" + visaSerialNo + "','0101','00000000',1,'CNY',1000,50,'Zhang')");
    }

    /**
     * The apply leaves two flow-log rows for the list. The approval then writes its remark into
     * log row 2 and leaves exactly one row of the list with status 1.
     */
    @Test
    public void commissionPayApplyThenApproval() throws Exception {
        payRefRec("LT01");
        PaymentDb.logOn("admin");
        // The pay fee of 50 sent here matches the seeded record's pay fee.
        String apply = WebAppServer.submit(WebAppServer.request("/payment/UICommApply/success.jsp", null), "UICommApply.do", "VisaSerialNo", "LT01",
                "PayRefName", "Zhang", "payRefFee", "50", "certiType", "P", "nodeType", "0", "remark", "r", "upperComCode", "00000000");
        assertTrue(apply, apply.contains("申请支付成功"));
        // The count is read back as text, so it is compared with "2" and not with a number.
        assertEquals("2", PaymentDb.value("SELECT COUNT(*) FROM PrpJcommissionFlog WHERE FlowId='LT01'"));
        String approve = WebAppServer.submit(WebAppServer.request("/payment/UICommPayMessApprovePost/success.jsp", null), "value=\"success\"",
                "visaSerialNo", "LT01", "remark", "ok");
        assertTrue(approve, approve.contains("审核通过成功"));
        assertEquals("ok", PaymentDb.value("SELECT Remark FROM PrpJcommissionFlog WHERE FlowId='LT01' AND LogNo=2"));
        assertEquals("1", PaymentDb.value("SELECT COUNT(*) FROM PrpJcommissionFlog WHERE FlowId='LT01' AND FlowStatus='1'"));
    }

    /**
     * A pack number that no pack holds answers the plain text "true#" after the status line.
     */
    @Test
    public void packNumberPreCheckAnswersInText() throws Exception {
        PaymentDb.logOn("admin");
        String answer = WebAppServer.submit(WebAppServer.request("/payment/UICommCheckPackNoIfRepeat/input.jsp", null), "UICommCheckPackNoIfRepeat.do",
                "PackNo", "PK-NONE");
        // trim drops any trailing line end or spaces from the answer before the exact compare.
        assertEquals("200\ntrue#", answer.trim());
    }

    /**
     * Pay row SX02 and pay row JX02 carry the same account, bank, province, city, bank code,
     * account type and route as agent AG02 and sales user SL02, so both checks answer true#.
     */
    @Test
    public void agentAndSalesPayChecksCompareTheBankDetails() throws Exception {
        PaymentDb.exec("INSERT INTO PrpDagent (AgentCode, AgentName, Bank, Account, Province, City, BankCode, AccountType, Payee, accountFlag, routeNum)"
                + " VALUES ('AG02', 'Agent', 'ICBC', '6222000011113333', 'Anhui', 'Hefei', '102', '1', 'Zhang', '1', '102361')",
            "INSERT INTO PrpJsxfPay (VisaSerialNo, Receiverfullname, BankAccount, BankType, Bank, BankProv, BankCity, AccountType, AccountFlag, RouteNum)"
                + " VALUES ('SX02', 'Zhang', '6222000011113333', '102', 'ICBC', 'Anhui', 'Hefei', '1', '1', '102361')",
            "INSERT INTO SALES.saUserSub (UserCode, BankName, AccountNo, Province, City, BankCode, AccountType, Payee, accountFlag, routeNum)"
                + " VALUES ('SL02', 'ICBC', '6222000011114444', 'Anhui', 'Hefei', '102', '1', 'Li', '1', '102361')",
            "INSERT INTO PrpJJXPay (VisaSerialNo, Receiverfullname, BankAccount, BankType, Bank, BankProv, BankCity, AccountType, AccountFlag, RouteNum)"
                + " VALUES ('JX02', 'Li', '6222000011114444', '102', 'ICBC', 'Anhui', 'Hefei', '1', '1', '102361')");
        PaymentDb.logOn("admin");
        // The agent page is fetched once and reused for every later submit of this test.
        String agent = WebAppServer.request("/payment/UICommCheckAgentPayMessage/input.jsp", null);
        assertEquals("200\ntrue#", WebAppServer.submit(agent, "value=\"submit\"", "visaSerialNo", "SX02", "agentCode", "AG02").trim());
        assertEquals("200\ntrue#", WebAppServer.submit(WebAppServer.request("/payment/UICommCheckSalesPayMessage/input.jsp", null),
                "UICommCheckSalesPayMessage.do", "visaSerialNo", "JX02", "certiNo", "SL02").trim());
        // a bank change under review of the agent that the pay does not follow; typed in (checkOne), the new details pass
        PaymentDb.exec("INSERT INTO SALES.PrpDagentCheck (AgentCheckCode, AgentCode, VerifyStatus, Account, Bank, Province, City, BankCode, AccountType, Payee, accountFlag, routeNum)"
                + " VALUES ('AC02', 'AG02', '1', '6222000099990000', 'ICBC', 'Anhui', 'Hefei', '102', '1', 'Zhang', '1', '102361')");
        // With a pending change row (verify status 1) holding a different account, the same check
        // now fails and names the pay serial after the '#'.
        assertEquals("200\nfalse#SX02", WebAppServer.submit(agent, "value=\"submit\"", "visaSerialNo", "SX02", "agentCode", "AG02").trim());
        // checkOne compares the details typed into the form instead, so sending the pending
        // change's account and details makes the check pass.
        assertEquals("200\ntrue#", WebAppServer.submit(agent, "value=\"checkOne\"", "visaSerialNo", "SX02", "agentCode", "AG02",
                "bankAccount", "6222000099990000", "bank", "ICBC", "bankPro", "Anhui", "bankCity", "Hefei", "bankType", "102", "accountType", "1",
                "receiverfullName", "Zhang", "accountFlag", "1", "routeNum", "102361").trim());
    }

    /**
     * Calls the servlet without logging on; an unknown pay number still gets a 200 answer carrying
     * the message about a missing handler mobile number.
     */
    @Test
    public void autoThirdPayServletChecksTheClaimHandler() throws Exception {
        WebAppServer.start();
        String answer = WebAppServer.request("/AutoThirdPayServerFacade", "payNo=NO-SUCH-PAY");
        assertTrue(answer, answer.startsWith("200") && answer.contains("没有找到查勘员手机号码"));
    }

    @Test
    public void autoThirdPayRefusesAClaimHandlerWithoutMobile() throws Exception {
        // The handler of the check node of RG16 has an empty mobile, so a known pay number gets
        // the same refusal as an unknown one.
        PaymentDb.exec("INSERT INTO PrpLUserInfo (UserCode, Mobile) VALUES ('CK16', '')",
                "INSERT INTO SwfLogStore (LogNo, NodeType, RegistNo, HandlerCode) VALUES (16, 'check', 'RG16', 'CK16')",
                "INSERT INTO PrpLpay (SerialNo, RegistNo, CompensateNo, PaymentType, PayAmount) VALUES ('Z16', 'RG16', 'CP16', 'P60', 500)");
        String answer = WebAppServer.request("/AutoThirdPayServerFacade", "payNo=Z16");
        assertTrue(answer, answer.contains("没有找到查勘员手机号码"));
    }

    /** A fast-track claim payment is packed under its second-level company, approved, locked and queued for the pay task. */
    @Test
    public void autoThirdPayPacksTheClaimPaymentAndQueuesItsTask() throws Exception {
        // The servlet's lookup chain: pay Z15 leads to RG15, the check-node log row names handler
        // CK15, and that handler holds the mobile. The other rows seed the pay main, the pay
        // record with its flow log at status 1 and the plan fee, all for compensation CP15.
        PaymentDb.exec("INSERT INTO PrpLUserInfo (UserCode, Mobile) VALUES ('CK15', '13800000015')",
                "INSERT INTO SwfLogStore (LogNo, NodeType, RegistNo, HandlerCode) VALUES (15, 'check', 'RG15', 'CK15')",
                "INSERT INTO PrpLpay (SerialNo, RegistNo, CompensateNo, PaymentType, PayAmount, ReceiverFullName, BankAccount, BankType, Bank)"
                        + " VALUES ('Z15', 'RG15', 'CP15', 'P60', 500, 'Li', '6222000033334444', '102', 'ICBC')",
                "INSERT INTO PrpLpayMain (PaymentNo, ComCode, ReceiverFullName, BankAccount, BankType, ProvinceCode, CityCode, Vflag, PayAmount, ThirdPayFlag, PayWay)"
                        + " VALUES ('Z15', '31000000', 'Li', '6222000033334444', '102', 'AH', 'HF', '8', 500, '3', '1')",
                "INSERT INTO PrpJpayRefRec (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayRefTimes, PlanFee, PayRefFee, ComCode, PayRefState, PayCommissionFlag, VisaSerialNo)"
                        + " VALUES ('C', 'CP15', 'PC15', 1, 'P60', 1, 500, 500, '31000000', '00', '1', 'CV15')",
                "INSERT INTO PrpJcommissionFlog (FlowId, LogNo, FlowStatus) VALUES ('CV15', 1, '1')",
                "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayNo, PayRefReason, Currency1, PlanFee, PayRefFee, ComCode)"
                        + " VALUES ('C', 'CP15', 'PC15', 1, 1, 'P60', 'CNY', 500, 0, '31000000')");
        String answer = WebAppServer.request("/AutoThirdPayServerFacade", "payNo=Z15");
        assertTrue(answer, answer.startsWith("200") && answer.contains("SUCCESS"));
        // The pack is found through the pay serial Z15; its generated number is checked only by
        // its fixed prefix.
        String packNo = PaymentDb.value("SELECT PackNo FROM PrpJpackDetail WHERE VisaSerialNo = 'Z15'");
        assertTrue(packNo, packNo.startsWith("A0501310000"));
        // Approval flag, pay type and pack fee are joined with '|' so one compare checks all
        // three; the fee 500 reads back as 500.0.
        assertEquals("b|6|500.0", PaymentDb.value("SELECT ApproveFlag || '|' || PayType || '|' || PackFee FROM PrpJpackMain WHERE PackNo = '" + packNo + "'"));
        // The task queued for the pack carries the mobile seeded for CK15.
        assertEquals("13800000015", PaymentDb.value("SELECT Telphone FROM PrpJofflineTaskMainFC WHERE TaskPackNo = '" + packNo + "'"));
    }

    @Test
    public void vatInvoiceQueryListsTheInvoices() throws Exception {
        // Two invoices in different batches: filtering on batch BT11 must list INV11 with the
        // label of type 02 and leave INV12 out.
        PaymentDb.exec("INSERT INTO Prpjinvoicemain (BatchNo, InvoiceType, InvoiceNo) VALUES ('BT11', '02', 'INV11')",
                "INSERT INTO Prpjinvoicemain (BatchNo, InvoiceType, InvoiceNo) VALUES ('BT12', '01', 'INV12')");
        PaymentDb.logOn("admin");
        String menu = WebAppServer.request("/payment/UIPrpJaddedTaxInvoicePrint/invoicePrintQueryInput.jsp", null);
        String answer = WebAppServer.submit(menu, "value=\"invoiceQuery\"", "batchNo", "BT11");
        assertTrue(answer, answer.contains("UIPrpJaddedTaxInvoicePrint : invoiceQuery") && answer.contains("INV11") && answer.contains("增值税普通发票")
                && !answer.contains("INV12"));
    }

    /** A start-use date lists the invoices billed from that day on. */
    @Test
    public void vatInvoiceQueryKeepsTheStartUseDate() throws Exception {
        // One invoice is billed before the start-use date sent and one after it; only the later
        // one, INV14, may appear.
        PaymentDb.exec("INSERT INTO Prpjinvoicemain (BatchNo, InvoiceType, InvoiceNo, BillingDate) VALUES ('BT13', '02', 'INV13', DATE '2025-01-10'), ('BT14', '02', 'INV14', DATE '2025-03-10')");
        PaymentDb.logOn("admin");
        String menu = WebAppServer.request("/payment/UIPrpJaddedTaxInvoicePrint/invoicePrintQueryInput.jsp", null);
        String answer = WebAppServer.submit(menu, "value=\"invoiceQuery\"", "invoiceType", "02", "startUseDate", "2025-02-01");
        assertTrue(answer, answer.contains("INV14") && !answer.contains("INV13"));
    }

    /** A red invoice of two business rows keeps each row's own tax on its detail line. */
    @Test
    public void redInvoiceDetailLinesKeepTheirOwnTax() throws Exception {
        // Two business rows of certificate RC16: 100 net plus 6 tax, and 50 net plus 3 tax. The
        // form's totals are their sums: 159 = 106 + 53, 150 = 100 + 50 and 9 = 6 + 3.
        PaymentDb.exec("INSERT INTO Prpjpolicyinvoice (CertiNo, PlanSerialNo, KindCode, PolicyNo, RiskCode, Currency, SerialNo, NtPlanFee, TaxFee, TaxRate, PlanFee, PayRefFee, InvprintTimes)"
                + " VALUES ('RC16', 1, 'A', 'RP16', '0101', 'CNY', '1', 100, 6, 0.06, 106, 106, 1), ('RC16', 2, 'A', 'RP16', '0101', 'CNY', '1', 50, 3, 0.06, 53, 53, 1)",
            "INSERT INTO Prpjinvoicemain (BatchNo, AllowTax) VALUES ('BT16', 0)", "INSERT INTO Prpjinvoicesum (BatchNo, PolicyNo, AllowTax) VALUES ('BT16', 'RP16', 0)");
        PaymentDb.logOn("admin");
        // The certiNo, planSerialNo and kindCode triples are repeated once per business row, in
        // plan-serial order.
        String answer = WebAppServer.request("/payment/UIPrpJaddedTaxInvoicePrint.do", "ActionType=saveInfo&batchno=BT16&invoicetype=02&planFee=159&ntPlanFee=150"
                + "&taxFee=9&vatRate=0.06&currency=CNY&policyNo=RP16&redInvoiceNo=RN16&certiNo=RC16&planSerialNo=1&kindCode=A&certiNo=RC16&planSerialNo=2&kindCode=A");
        assertTrue(answer, answer.contains("处理成功"));
        // LISTAGG joins the detail taxes in plan-serial order, so "6|3" shows that each line kept
        // its own row's tax and not a share of the total 9.
        assertEquals("6|3", PaymentDb.value("SELECT LISTAGG(CAST(VaTax AS INT), '|') WITHIN GROUP (ORDER BY PlanSerialNo) FROM Prpjinvoicedetail WHERE InvoiceNo = 'RN16'"));
    }

    /** The pre-export page lists the month's used documents with their sums (a (+) join of the co-insurance prints); its export writes them. */
    @Test
    public void inspectionExportListsTheDocumentsOfTheMonthAndWritesTheTextFile() throws Exception {
        // Three used documents of one visa code: two fall in the month and one after the end date.
        // Only the first has a co-insurance print row, so the second being listed shows that the
        // outer join keeps documents without one.
        PaymentDb.exec("INSERT INTO VsCode (VisaCode, VisaKind, VisaName) VALUES ('XXIE1', 'F', 'Invoice')",
                "INSERT INTO VsMark (VisaPre, VisaCode, VisaSerialNo, UseDate, ComCode, VisaStatus) VALUES ('P', 'XXIE1', '0000001', DATE '2025-11-10', '00000000', '04')",
                "INSERT INTO VsMark (VisaPre, VisaCode, VisaSerialNo, UseDate, ComCode, VisaStatus) VALUES ('P', 'XXIE1', '0000002', DATE '2025-11-11', '00000000', '04')",
                "INSERT INTO VsMark (VisaPre, VisaCode, VisaSerialNo, UseDate, ComCode, VisaStatus) VALUES ('P', 'XXIE1', '0000009', DATE '2025-12-01', '00000000', '04')",
                "INSERT INTO VsCoinsInvoicePrint (VisaPre, VisaCode, VisaSerialNo, CoinsVisaCode, CoinsVisaSerialNo, ComCode) VALUES ('P', 'XXIE1', '0000001', 'CV', '9', '00000000')",
                "INSERT INTO VsInvoicePrintOrigin (VisaPre, VisaCode, VisaSerialNo, SumPremium, VehicleTax, ZhiNaJin) VALUES ('P', 'XXIE1', '0000001', 100, 5, 0)",
                "INSERT INTO VsInvoicePrintOrigin (VisaPre, VisaCode, VisaSerialNo, SumPremium, VehicleTax, ZhiNaJin) VALUES ('P', 'XXIE1', '0000002', 50, 0, 0)");
        PaymentDb.logOn("admin");
        String menu = WebAppServer.request("/payment/UIExportInspectionData/preExport.jsp", null);
        // The end date bounds the month; serial 0000009 is used after it and must not show.
        String page = WebAppServer.submit(menu, "value=\"preExport\"", "endDate", "2025-11-30", "CenterCode", "00000000");
        // The vehicle-tax sum is 5 + 0 = 5.0, and the serials appear by their last five digits
        // next to their premiums.
        assertTrue(page, page.contains("<td id=\"sumvehicletax\">5.0</td>") && page.contains("<td>00001</td><td>100.0</td>")
                && page.contains("<td>00002</td><td>50.0</td>") && !page.contains("00009"));
        // The export is submitted from the listed page itself. Its tab-separated lines show the
        // code XXIE1 as IE1 and the serials as they were listed.
        String text = WebAppServer.submit(page, "value=\"exportTxt\"");
        assertTrue(text, text.contains("P\tIE1\t1\t00001\t00001\t90\t03030200\t保险\t100.0") && text.contains("P\tIE1\t1\t00002\t00002\t10"));
    }

    /**
     * List LT13 seeds a pay record whose policy is CLT13, which the workbook must contain.
     */
    @Test
    public void commissionSlipIsAnExcelSheetPerList() throws Exception {
        payRefRec("LT13");
        PaymentDb.logOn("admin");
        String file = WebAppServer.submit(WebAppServer.request("/payment/UIExportCommDropData/input.jsp", null), "UIExportCommDropData.do",
                "listNo", "LT13", "comName", "HQ", "payTimes", "1", "Currency1", "CNY", "chgAmount", "50", "rate", "5", "handleName", "h",
                "sumplanfee", "1000", "sumfee", "50", "sumAmount", "50", "makeDan", "admin", "dblTaxFee", "0", "taxfee", "0");
        // the answer is the workbook, read here as text: its cells hold their texts in UTF-16LE, the list's policy among them
        assertTrue(file.startsWith("200") && file.contains(new String("CLT13".getBytes("UTF-16LE"), "UTF-8")));
    }

    @Test
    public void posRequestFrameAndResponseUpdateTheRecord() throws Exception {
        String bizNo = "POST14";
        // The record holds 123.45, which the terminal message carries as 12345 cents; RefNo is
        // left unset.
        PaymentDb.exec("INSERT INTO PrpJPosRecord (PosRecordNo, SumFee, Flag) VALUES ('" + bizNo + "', 123.45, '0')");
        PaymentDb.logOn("admin");
        String page = WebAppServer.request("/payment/UIPOSPayRefFee/input.jsp", null);
        String request = WebAppServer.submit(page, "value=\"processRequest\"", "companyCode", "123456", "bussinessCode", "MERCH0000000001",
                "terminalNo", "TERM0001", "bizNo", bizNo, "amount", "12345", "remark", "x");
        // Skips the status line and its line break before decoding the Base64 frame.
        byte[] frame = Base64.getDecoder().decode(request.substring(request.indexOf('\n') + 1));
        // The frame starts with byte 2, has byte 3 just before the last, and ends with a check
        // byte.
        assertEquals(2, frame[0]);
        assertEquals(3, frame[frame.length - 2]);
        // The check byte is the XOR of every byte before it, the start byte and the byte 3
        // included.
        byte xor = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            xor ^= frame[i];
        }
        assertEquals(xor, frame[frame.length - 1]);
        // The first 12 characters after the start byte hold the fixed header followed by the
        // company code sent.
        assertEquals("010201123456", new String(frame, 1, 12, "ISO8859-1"));
        // Offset 76 is the reply layout of posReply: 1 start byte + 2 + 4 + 6 + 15 + 8 + 40 (bizNo
        // padded). The amount 12345 is left-padded with zeros to 12 digits.
        assertEquals("000000012345", new String(frame, 76, 12, "ISO8859-1"));

        // an answer for another amount, for a number without a record, or with a wrong check byte registers nothing
        byte[] badCheck = posReply(bizNo, "000000012345");
        // Flipping the lowest bit of the check byte leaves the body intact but makes the XOR fail.
        badCheck[badCheck.length - 1] ^= 1;
        // The three refusals are an amount of 100 cents in place of 12345, a bizNo with no record,
        // and the bad check byte. Each must answer an alert and no payrefSave() call.
        for (byte[] reply : new byte[][] {posReply(bizNo, "000000000100"), posReply("POST14X", "000000012345"), badCheck}) {
            String refused = WebAppServer.submit(page, "value=\"processResponse\"", "msg", Base64.getEncoder().encodeToString(reply));
            assertTrue(refused, refused.contains("alert(") && !refused.contains("payrefSave();"));
        }
        // After all three refusals the record still has its sum and no RefNo.
        assertEquals("1", PaymentDb.value("SELECT COUNT(*) FROM PrpJPosRecord WHERE PosRecordNo='" + bizNo + "' AND SumFee=123.45 AND RefNo IS NULL"));
        // A correct reply sets RefNo, sets the operator to the logged-on user, and sets the
        // exchange time from the reply's date and time fields.
        String answer = WebAppServer.submit(page, "value=\"processResponse\"", "msg", Base64.getEncoder().encodeToString(posReply(bizNo, "000000012345")));
        assertTrue(answer, answer.contains("payrefSave();"));
        assertEquals("REF000000001", PaymentDb.value("SELECT RefNo FROM PrpJPosRecord WHERE PosRecordNo='" + bizNo + "'"));
        assertEquals("admin", PaymentDb.value("SELECT OperatorCode FROM PrpJPosRecord WHERE PosRecordNo='" + bizNo + "'"));
        assertEquals("2025-12-01 10:30:00", PaymentDb.value("SELECT TO_CHAR(ExchDate,'YYYY-MM-DD HH24:MI:SS') FROM PrpJPosRecord WHERE PosRecordNo='" + bizNo + "'"));
    }

    /** A POS answer with success code 00 for bizNo and amount (12 digits, in cents), framed and checked as the terminal sends it. */
    private static byte[] posReply(String bizNo, String amount) throws Exception {
        // Fields in order: "01", "0256", the company, the 15-character merchant, the 8-character
        // terminal, bizNo padded right to 40, the 12-digit amount, code 00, a 19-digit number,
        // date, time, a six-digit field, the 12-character ref, 40 blanks, and "ok" padded to 80.
        // That makes 260 characters.
        String body = "01" + "0256" + "123456" + "MERCH0000000001" + "TERM0001" + String.format("%-40s", bizNo) + amount + "00"
                + "6222000011112222333" + "20251201" + "103000" + "000123" + "REF000000001"
                + String.format("%-40s%-80s", "", "ok");
        // The body plus the start byte, the byte 3 and the check byte gives 260 + 3 = 263 bytes.
        byte[] reply = new byte[body.length() + 3];
        reply[0] = 2;
        // ISO 8859-1 turns each character into one byte, so the body fills from index 1 up to the
        // byte 3.
        System.arraycopy(body.getBytes("ISO8859-1"), 0, reply, 1, body.length());
        reply[reply.length - 2] = 3;
        // The check byte starts at zero and XORs in every byte before it, matching the check the
        // request test applies.
        for (int i = 0; i < reply.length - 1; i++) {
            reply[reply.length - 1] ^= reply[i];
        }
        return reply;
    }

    /** The read-only document queries of the payment menu build their conditions from the filters their pages send. */
    @Test
    public void readOnlyDocumentQueriesKeepTheirFilters() throws Exception {
        // These answers echo the conditions each query built, with the comparison signs
        // HTML-escaped as &gt;= and &lt;=.
        PaymentDb.logOn("admin");
        String visaQuery = "/payment/visaquery/";
        String recycle = WebAppServer.submit(WebAppServer.request(visaQuery + "UIRecycleQueryInputRead/RecycleQueryList.jsp", null), "value=\"query\"", "VisaCode", "V15");
        assertTrue(recycle, recycle.contains("UIRecycleQueryInputRead : RecycleQueryList") && recycle.contains("VsRecycleList")
                && recycle.contains("VisaCode LIKE '%V15%'"));
        String annul = WebAppServer.submit(WebAppServer.request(visaQuery + "UIAnnulQueryRead/AnnulQueryList.jsp", null), "query by date",
                "VisaCode", "V15", "vsStartExhaustInputDate", "2025-01-01", "vsEndExhaustInputDate", "2025-12-31");
        // The annul query keeps the code filter as LIKE and adds the start date as a bound on
        // InputTime.
        assertTrue(annul, annul.contains("VisaCode LIKE '%V15%'") && annul.contains("InputTime &gt;= SYLARIX_to_date('2025-01-01'"));
        String storage = WebAppServer.submit(WebAppServer.request(visaQuery + "UIVsStorageQueryRead/update.jsp", null), "value=\"show\"", "VisaCode", "V15");
        // The storage query matches VisaCode exactly and not through LIKE.
        assertTrue(storage, storage.contains("UIVsStorageQueryRead : show") && storage.contains("VisaCode = 'V15'"));
        String provide = WebAppServer.submit(WebAppServer.request(visaQuery + "UIVsProvideQueryRead/provideconfirminput.jsp", null),
                "value=\"provideconfirminput\"", "vsProvideVisaCode", "V15", "vsStartProvideInputDate", "2025-01-01", "vsEndProvideInputDate", "2025-12-31");
        // The provide query joins the code and both input-date bounds with AND.
        assertTrue(provide, provide.contains("VisaCode = 'V15' AND InputDate &gt;= to_date('2025-01-01','yyyy-mm-dd') AND InputDate &lt;= to_date('2025-12-31'"));
        String counts = WebAppServer.submit(WebAppServer.request(visaQuery + "UIVsInvoiceDistributeRead/query.jsp", null), "value=\"query\"", "operatorCode", "admin");
        assertTrue(counts, counts.contains("enableCount"));
        // Submitting annul from the counts page answers the distribute view with its list.
        String annulled = WebAppServer.submit(counts, "value=\"annul\"");
        assertTrue(annulled, annulled.contains("UIVsInvoiceDistributeRead : view") && annulled.contains("VsInvoiceDistributeList"));
    }
}

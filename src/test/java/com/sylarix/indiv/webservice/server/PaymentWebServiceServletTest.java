/*
 * Posts paySaveConfirm SOAP envelopes to the running web app's UIPaymentCommonService and reads
 * the XML response packet out of the reply. The refusal tests send packets whose plan-fee list is
 * empty or names no payable fee, and check the 402 code and message. The two acceptance tests seed
 * PrpJplanFee rows, pay them in one call, and then check four results: the PrpJpayRefRec records,
 * the written-off amounts, the voucher numbers, and that the AccSubVoucher lines balance. The
 * first acceptance test also posts a reinsurance settlement through the payment page beforehand,
 * to show that pay and reinsurance vouchers share one number counter per centre and month.
 */
package com.sylarix.indiv.webservice.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import com.sylarix.payment.PaymentDb;
import com.sylarix.sff.SffDb;
import com.sylarix.test.WebAppServer;

/**
 * The online-sales payment confirmation as its outside caller reaches it: a SOAP call to
 * /services/UIPaymentCommonService (paySaveConfirm), answered with the response packet.
 */
public class PaymentWebServiceServletTest {

    private static String call(String packet) throws Exception {
        // The packet travels as the text of in0, so XML special characters are escaped. The & is
        // escaped first, or the entities made for < and > would be escaped a second time.
        String escaped = packet.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String envelope = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns1:paySaveConfirm xmlns:ns1=\"http://server.webservice.indiv.sylarix.com\"><ns1:in0>" + escaped
                + "</ns1:in0></ns1:paySaveConfirm></soap:Body></soap:Envelope>";
        // WebAppServer.start gives the base address the service path is appended to.
        HttpURLConnection c = (HttpURLConnection) new URL(WebAppServer.start() + "/services/UIPaymentCommonService").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        // An empty quoted SOAPAction is sent, the form SOAP 1.1 over HTTP expects for this header.
        c.setRequestProperty("SOAPAction", "\"\"");
        OutputStream out = c.getOutputStream();
        out.write(envelope.getBytes("UTF-8"));
        out.close();
        // Replies with status 400 and above, such as SOAP faults, come on the error stream.
        // Reading it keeps the fault text available for the assertion messages.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies the whole reply in 8 KB blocks.
        for (int n; (n = in.read(buf)) > 0;) {
            body.write(buf, 0, n);
        }
        // Unescapes the entities so the packet's tags can be matched as plain text. &amp; goes
        // last, so an escaped &lt; inside the packet stays escaped.
        return body.toString("UTF-8").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String packet(String planFees) {
        // The default policy is WSP0001 with a sum fee of 100.
        return packet("WSP0001", "100", planFees);
    }

    private static String packet(String policyNo, String sumFee, String planFees) {
        // The head carries transaction code PAYCONFIRM and sequence number SEQ1, which the
        // response must echo. The plan-fee list is inserted into the body as given.
        return "<PACKET><HEAD><TRANSCODE>PAYCONFIRM</TRANSCODE><USER>web</USER><PASSWORD>pw</PASSWORD><SVCSEQNO>SEQ1</SVCSEQNO></HEAD>"
                + "<BODY><REQUESTTYPE>1</REQUESTTYPE><POLICYNO>" + policyNo + "</POLICYNO><COMCODE>00000000</COMCODE><OPERATORCODE>web</OPERATORCODE>"
                + "<PAYREFDATE>2026-12-01</PAYREFDATE><SUMFEE>" + sumFee + "</SUMFEE><CURRENCY>CNY</CURRENCY><PAYMENTCONFIRM_PLANFEELIST>" + planFees
                + "</PAYMENTCONFIRM_PLANFEELIST></BODY></PACKET>";
    }

    @Test
    public void emptyPlanFeeListIsRefusedInTheResponsePacket() throws Exception {
        String answer = call(packet(""));
        assertTrue(answer, answer.contains("<TRANSTYPE>response</TRANSTYPE>"));
        // The response echoes the request's SVCSEQNO.
        assertTrue(answer, answer.contains("<SVCSEQNO>SEQ1</SVCSEQNO>"));
        assertTrue(answer, answer.contains("<RESPONSECODE>402</RESPONSECODE>"));
        assertTrue(answer, answer.contains("缴费信息列表不能为空"));
    }

    private static String planFee(String policyNo, String fee) {
        // Each plan-fee entry carries the same amount in PLANFEE and PLANFEE1.
        return "<PAYMENTCONFIRM_PLANFEE><POLICYNO>" + policyNo + "</POLICYNO><PLANFEE>" + fee + "</PLANFEE><PLANFEE1>" + fee
                + "</PLANFEE1></PAYMENTCONFIRM_PLANFEE>";
    }

    /** Two policies paid in full: their plan fees are written off, the cheque registered and one voucher posted. */
    @Test
    public void paidPlanFeesAreWrittenOffWithChequeAndVoucher() throws Exception {
        WebAppServer.start();
        // PWX0001 owes 1000 under R10 and 60 under T60, which is 1060. PWX0002 owes 250.5 under
        // R10 and 30 under V10, which is 280.5. The total is 1340.5. Bank account A1 of bank B1 is
        // set up for centre 00000000.
        SffDb.exec("DELETE FROM PrpJplanFee WHERE certiNo LIKE 'PWX%'", "DELETE FROM PrpJpayRefRec WHERE certiNo LIKE 'PWX%'",
                "DELETE FROM AccBankAccount WHERE AccountCode = 'A1'", "DELETE FROM AccBankCode WHERE BankCode = 'B1'",
                "INSERT INTO AccBankAccount (CenterCode, AccountCode, AccountNature, BankCode, Currency, ItemCode, DefaultFlag, ValidStatus)"
                        + " VALUES ('00000000', 'A1', '1', 'B1', 'CNY', '1002/01', '2', '1')",
                "INSERT INTO AccBankCode (BankCode, BankName, ValidStatus) VALUES ('B1', '工商银行', '1')",
                "INSERT INTO PrpJplanFee (certiType, certiNo, policyNo, serialNo, payRefReason, currency1, planFee, ntplanfee, payRefFee,"
                        + " realPayRefFee, comCode) VALUES ('P', 'PWX0001', 'PWX0001', 1, 'R10', 'CNY', 1000, 1000, 0, 0, '00000000')",
                "INSERT INTO PrpJplanFee (certiType, certiNo, policyNo, serialNo, payRefReason, currency1, planFee, ntplanfee, payRefFee,"
                        + " realPayRefFee, comCode) VALUES ('P', 'PWX0001', 'PWX0001', 1, 'T60', 'CNY', 60, 60, 0, 0, '00000000')",
                "INSERT INTO PrpJplanFee (certiType, certiNo, policyNo, serialNo, payRefReason, currency1, planFee, ntplanfee, payRefFee,"
                        + " realPayRefFee, comCode) VALUES ('P', 'PWX0002', 'PWX0002', 1, 'R10', 'CNY', 250.5, 250.5, 0, 0, '00000000')",
                "INSERT INTO PrpJplanFee (certiType, certiNo, policyNo, serialNo, payRefReason, currency1, planFee, ntplanfee, payRefFee,"
                        + " realPayRefFee, comCode) VALUES ('P', 'PWX0002', 'PWX0002', 1, 'V10', 'CNY', 30, 30, 0, 0, '00000000')");
        // a reinsurance posting of this centre and month (the pay is booked today) takes the number before the pay's
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Seeds a monthly reinsurance account with its item. MERGE upserts the two PrpDartItem
        // rows, so reruns do not add duplicates. Together these let the reinsurance page post a
        // voucher for this month's period.
        PaymentDb.exec("INSERT INTO PrpJreinsSubFee (ReinsAccNo,AccNo,PayAccNo,PayNo,OptType,AccType,AccKind,ComCode,TreatyType,TreatyNo,"
                + "AccPeriod,ReinsCode,UwYear,ClassCode,RiskCode,Currency1,PlanFee,ExchangeRate,PlanFeeCNY,FReinsCode) VALUES ('RWX','AWX',"
                + "'PWX',1,'0','01','M','00000000','11','TWX','" + month + "M','R1','2025','0','01','CNY',10,1,0,'R1')",
                "INSERT INTO PrpJreinsSubFeeItem (ReinsAccNo,AccNo,PayAccNo,PayNo,ItemNo,ItemCode,ItemName,Currency1,ItemValue,ItemFlag,"
                + "ExchangeRate,PlanFeeCNY,Flag,RiskCode,BusinessType1) VALUES ('RWX','AWX','PWX',1,1,'01','premium','CNY',10,'D',1,0,'0','01','1')",
                "INSERT INTO PrpJreinsFee (AccNo,PayAccNo,PayNo,OptType,AccType,AccKind,ComCode,TreatyType,TreatyNo,AccPeriod,ReinsCode,"
                + "UwYear,ClassCode,RiskCode,Currency1,PlanFee,ExchangeRate,PlanFeeCNY) VALUES ('AWX','PWX',1,'0','01','M','00000000','11',"
                + "'TWX','" + month + "M','R1','2025','0','01','CNY',10,1,0)",
                "MERGE INTO PrpDartItem KEY (AccYear,OptType,AccType,TreatyType,AccItemCode,VoucherType,ArticleFlag) VALUES ('2025','0','01',"
                + "'11','01','1','1','6031','D')",
                "MERGE INTO PrpDartItem KEY (AccYear,OptType,AccType,TreatyType,AccItemCode,VoucherType,ArticleFlag) VALUES ('2025','0','01',"
                + "'11','01','0','1','2206','C')");
        // The reinsurance page is called as admin, and its submit posts the voucher for the
        // current month.
        PaymentDb.logOn("admin");
        WebAppServer.request("/payment/UIPayJreinsFee.do", "UIAction=submit&optType=0&AccType=01&CenterCode=00000000"
                + "&BranchCode=00000000&AccPeriod=" + month + "M&payRefDate=" + month + "-01");
        // The reinsurance voucher number is read before the pay call.
        String reinsVoucherNo = SffDb.value("SELECT VoucherNo FROM PrpJreinsFee WHERE AccNo = 'AWX'");

        // One packet pays both policies: 1060 for PWX0001 and 280.5 for PWX0002, matching the sum
        // fee of 1340.5.
        String answer = call(packet("PWX0001", "1340.5", planFee("PWX0001", "1060") + planFee("PWX0002", "280.5")));

        assertTrue(answer, answer.contains("<RESPONSECODE>200</RESPONSECODE>"));
        String payRefNo = SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE certiNo = 'PWX0002'");
        // All four plan-fee rows of the two policies are recorded under the one pay number.
        assertEquals(4, SffDb.count("PrpJpayRefRec WHERE payRefNo = '" + payRefNo + "'"));
        // The T60 row is written off in full.
        assertEquals(60, Double.parseDouble(SffDb.value("SELECT realPayRefFee FROM PrpJplanFee WHERE certiNo = 'PWX0001' AND payRefReason = 'T60'")), 0.001);
        String voucherNo = SffDb.value("SELECT voucherNo FROM PrpJvoucherNo WHERE payRefNo = '" + payRefNo + "'");
        // The pay's voucher number is returned in the response.
        assertTrue(answer, answer.contains(voucherNo));
        // one number counter for the centre and month: the pay's voucher follows the reinsurance one
        assertEquals(Long.parseLong(reinsVoucherNo) + 1, Long.parseLong(voucherNo));
        // the pay way 211 (second digit 1) is a receipt: the bank on the debit side, the reasons' items (premium,
        // premium tax V10, car-ship tax) on the credit side
        assertEquals(1340.5, Double.parseDouble(SffDb.value("SELECT SUM(debitDest) FROM AccSubVoucher WHERE voucherNo = '"
                + voucherNo + "' AND itemCode = '1002'")), 0.001);
        // Credits on items 6031 and 2221 add up to the same 1340.5, so the receipt balances.
        assertEquals(1340.5, Double.parseDouble(SffDb.value("SELECT SUM(creditDest) FROM AccSubVoucher WHERE voucherNo = '"
                + voucherNo + "' AND itemCode IN ('6031', '2221')")), 0.001);
        // The cheque is registered under the packet's policy number with account A1, and
        // PrpJPayExch ties it to the pay number.
        assertEquals(1, SffDb.count("PrpJCheck WHERE checkNo = 'PWX0001' AND accBankCode = 'A1'"));
        assertEquals(1, SffDb.count("PrpJPayExch WHERE checkNo = 'PWX0001' AND exchangeNo = '" + payRefNo + "'"));
    }

    /** Records of 100 in one centre and 200 in another over the three pay lines: each centre's voucher balances. */
    @Test
    public void receiptOverTwoCentresPostsABalancedVoucherPerCentre() throws Exception {
        WebAppServer.start();
        // Each policy has R10, V10 and T60 lines. PWC0001 owes 100 in all, in centre 00000000;
        // PWC0002 owes 200, in centre 31000000.
        String fee = "INSERT INTO PrpJplanFee (certiType, certiNo, policyNo, serialNo, payRefReason, currency1, planFee, ntplanfee,"
                + " payRefFee, realPayRefFee, comCode, centerCode) VALUES ";
        SffDb.exec(fee + "('P', 'PWC0001', 'PWC0001', 1, 'R10', 'CNY', 50, 50, 0, 0, '00000000', '00000000')",
                fee + "('P', 'PWC0001', 'PWC0001', 1, 'V10', 'CNY', 25, 25, 0, 0, '00000000', '00000000')",
                fee + "('P', 'PWC0001', 'PWC0001', 1, 'T60', 'CNY', 25, 25, 0, 0, '00000000', '00000000')",
                fee + "('P', 'PWC0002', 'PWC0002', 1, 'R10', 'CNY', 50, 50, 0, 0, '31000000', '31000000')",
                fee + "('P', 'PWC0002', 'PWC0002', 1, 'V10', 'CNY', 75, 75, 0, 0, '31000000', '31000000')",
                fee + "('P', 'PWC0002', 'PWC0002', 1, 'T60', 'CNY', 75, 75, 0, 0, '31000000', '31000000')");

        String answer = call(packet("PWC0001", "300", planFee("PWC0001", "100") + planFee("PWC0002", "200")));

        assertTrue(answer, answer.contains("<RESPONSECODE>200</RESPONSECODE>"));
        String payRefNo = SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE certiNo = 'PWC0002'");
        // the centre of 100 pays 33.33, 33.33 and the rest 33.34 on the three lines
        assertEquals("100.00", SffDb.value("SELECT CAST(SUM(d.payRefFee) AS DECIMAL(14, 2)) FROM PrpJpayRefDetail d JOIN PrpJpayRefMain m"
                + " ON m.payRefNo = d.payRefNo AND m.serialNo = d.serialNo WHERE m.payRefNo = '" + payRefNo + "' AND m.centerCode = '00000000'"));

        // fees of 50 a centre paid over the lines 90.01 and 9.99: the last centre takes what the first left of each line
        SffDb.exec(fee + "('P', 'PWC0003', 'PWC0003', 1, 'R10', 'CNY', 45.01, 45.01, 0, 0, '00000000', '00000000')",
                fee + "('P', 'PWC0003', 'PWC0003', 1, 'V10', 'CNY', 4.99, 4.99, 0, 0, '00000000', '00000000')",
                fee + "('P', 'PWC0004', 'PWC0004', 1, 'R10', 'CNY', 45, 45, 0, 0, '31000000', '31000000')",
                fee + "('P', 'PWC0004', 'PWC0004', 1, 'V10', 'CNY', 5, 5, 0, 0, '31000000', '31000000')");
        // The sum fee is 100, 50 for each policy. Across both centres the lines total 90.01 for
        // R10 and 9.99 for V10.
        answer = call(packet("PWC0003", "100", planFee("PWC0003", "50") + planFee("PWC0004", "50")));
        assertTrue(answer, answer.contains("<RESPONSECODE>200</RESPONSECODE>"));
        payRefNo = SffDb.value("SELECT payRefNo FROM PrpJpayRefRec WHERE certiNo = 'PWC0004'");
        // The V10 details total 9.99: 4.99 for the first centre and the remaining 5 for the
        // second.
        assertEquals("9.99", SffDb.value("SELECT CAST(SUM(payRefFee) AS DECIMAL(14, 2)) FROM PrpJpayRefDetail WHERE payRefNo = '"
                + payRefNo + "' AND remark = '保费税金'"));
        // There are two vouchers, one per centre, and for each of them the debits minus the
        // credits over its lines is zero.
        assertEquals(2, SffDb.count("PrpJvoucherNo v WHERE payRefNo = '" + payRefNo + "' AND 0 = (SELECT SUM(a.debitDest) - SUM(a.creditDest)"
                + " FROM AccSubVoucher a WHERE a.centerCode = v.centerCode AND a.yearMonth = v.yearMonth AND a.voucherNo = v.voucherNo)"));
    }

    @Test
    public void policyWithoutPlannedFeeIsRefused() throws Exception {
        // The entry names WSP0001 and reason R10, but no plan fee exists for that policy, so the
        // service refuses with 402.
        String answer = call(packet("<PAYMENTCONFIRM_PLANFEE><POLICYNO>WSP0001</POLICYNO><PAYREFREASONCODE>R10</PAYREFREASONCODE>"
                + "<PLANFEE>100</PLANFEE><PLANFEE1>100</PLANFEE1><REALPAYFEE>100</REALPAYFEE></PAYMENTCONFIRM_PLANFEE>"));
        assertTrue(answer, answer.contains("<RESPONSECODE>402</RESPONSECODE>"));
        assertTrue(answer, answer.contains("WSP0001没有收付信息"));
    }

    @Test
    public void planFeeOfAProposalIsLookedUpByTheProposal() throws Exception {
        // The entry names only proposal WSQ0001, and the answer reports that no policy exists
        // under that proposal.
        String answer = call(packet("<PAYMENTCONFIRM_PLANFEE><PROPOSALNO>WSQ0001</PROPOSALNO><PLANFEE>100</PLANFEE><PLANFEE1>100</PLANFEE1></PAYMENTCONFIRM_PLANFEE>"));
        assertTrue(answer, answer.contains("WSQ0001该投保单下没有保单"));
    }
}

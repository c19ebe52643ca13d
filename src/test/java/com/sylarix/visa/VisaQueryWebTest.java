/*
 * Checks query, report and print screens against documents the test sets up itself, through the
 * VisaJobs steps and through rows inserted straight into the premium and plan-fee tables. The
 * forms come from the visa menu page, read after logon, and are filled in as a user would. List
 * pages are checked for the serials a filter must keep and leave out, and prints are checked for a
 * PDF body. The print tests then read back the serial written to PrpJpayRefRec and the document's
 * status, and the annul helper lets them reissue a printed invoice on a later serial.
 */
package com.sylarix.visa;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

import com.sylarix.test.WebAppServer;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Query screens over the documents of the test, the invoice and receipt prints, the cheque receipt numbers. */
public class VisaQueryWebTest {

    @Before
    public void logOn() throws Exception {
        logon();
    }

    @Test
    public void documentsFoundByRangeStatusHolderAndIssue() throws Exception {
        // QY01 is stocked from 1 to 30 with 1 to 20 in the user's hand; QY04 is the second type
        // that each filter must leave out.
        newType("QY01", "Query invoice", "0");
        stockIn("QY01", "Query invoice", "0", 1, 30);
        inHand("QY01", 1, 20);
        newType("QY04", "Query other", "0");
        stockIn("QY04", "Query other", "0", 1, 10);
        inHand("QY04", 1, 5);
        // Takes QY01 serials 16 to 20 back from the user's hand; the first set of blank fields is
        // the form's template row and the second set is the real line. Afterwards 1 to 15 stay in
        // hand, 16 to 20 have status 02, and 21 to 30 stay in stock.
        forward(post("UIUseReadyOverInput",
                "vsUnUsedMarkVisaCode", "", "vsUnUsedMarkVisaName", "", "vsProvideStartSerialNo", "", "vsProvideEndSerialNo", "",
                "Quantity", "", "visaStatus", "", "BusinessNo", "", "LoseReason", "",
                "vsUnUsedMarkVisaCode", "QY01", "vsUnUsedMarkVisaName", "Query invoice", "vsProvideStartSerialNo", serial(16),
                "vsProvideEndSerialNo", serial(20), "Quantity", "5", "visaStatus", "03", "BusinessNo", "", "LoseReason", "",
                "vsCodeVisaKind", "F", "vsUnUsedMarkUseDate", "2026-12-17", "InputTime", "2026-12-17", "OperatorCode", USER,
                "remark", USER), "UIUseReadyOverInput", "success");
        String menu = WebAppServer.request("/visa/index.jsp", null);

        // the documents in the clerk's hand, by range and status; the centre's stock; the ones he took back, in any table
        String list = forward(submit(menu, "<summary>documents by range</summary>", "VisaCode", "QY01", "VisaStatus", "03",
                "UserCode", USER, "StartSerialNo", serial(1), "EndSerialNo", serial(30)), "UIMarkQueryInput", "success");
        // With status 03 for the user, 15 is still in hand and 16 has been taken back.
        assertTrue(list, list.contains(serial(15)) && !list.contains(serial(16)) && !list.contains("QY04"));
        list = forward(submit(menu, "<summary>issues/stock by range</summary>", "VisaCode", "QY01", "VisaStatus", "01",
                "StartSerialNo", serial(1), "EndSerialNo", serial(30)), "UIProvideStorageQueryInput", "success");
        // Status 01 over 1 to 30 holds 21, which was stocked but never issued.
        assertTrue(list, list.contains(serial(21)) && !list.contains("QY04"));
        list = forward(submit(menu, "<summary>detail list</summary>", "VisaCode", "QY01", "UnUsedVisaStatus", "02"),
                "UIMarkDetailQuery", "success");
        // The taken-back serials are listed with status 02 from the unused documents, where 15 is
        // not.
        assertTrue(list, list.contains(serial(16)) && !list.contains(serial(15)) && !list.contains("QY04"));
        // the same as ranges: the ones taken back, his sections in hand and the issue he accepted
        list = forward(submit(menu, "name=\"Action\" value=\"use\"", "VisaCode", "QY01", "VisaStatus", "02"),
                "UIVsMarkStatusSerialNoQuery", "list");
        assertTrue(list, list.contains(serial(16)) && list.contains(serial(20)) && !list.contains(serial(15)));
        list = forward(submit(menu, "<summary>returns by section</summary>", "visaCode", "QY01", "userCode", USER, "visaStatus", "03"),
                "UIMarkReturnSection", "success");
        // His sections still in hand end at 15, so 20 is not listed.
        assertTrue(list, list.contains(serial(15)) && !list.contains(serial(20)));
        // The issue he accepted covered 1 to 20, so 20 is listed here even though it was taken
        // back.
        list = forward(submit(menu, "name=\"tableName\" value=\"VsProvide\"", "visaCode", "QY01", "userCode", USER),
                "UIMarkReturnSection", "success");
        assertTrue(list, list.contains(serial(20)) && !list.contains("QY04"));
        // the stock ledger detail; its next page runs the conditions the query built, not other ones sent with it
        list = forward(submit(menu, "<summary>stock ledger detail</summary>", "comCode", COM, "startSerialNo", serial(1),
                "endSerialNo", serial(30), "visaCode", "QY01"), "UIVsMarkStorageQueryDetail", "success");
        // Captures the text of the conditions cell of the answered page, up to its first tag.
        Matcher built = Pattern.compile("<td id=\"conditions\">([^<]*)</td>").matcher(list);
        assertTrue(list, built.find() && list.contains(serial(21)) && !list.contains("QY04"));
        // Page two is posted with the captured text changed to name QY04 and twenty rows a page;
        // the answer still lists QY01.
        list = forward(post("UIVsMarkStorageQueryDetail", "conditions", built.group(1).replace("QY01", "QY04"), "pageNo", "2",
                "rowsPerPage", "20"), "UIVsMarkStorageQueryDetail", "success");
        assertTrue(list, list.contains("<td>QY01</td>") && !list.contains("QY04"));
    }

    @Test
    public void invoiceAndReceiptPrintsAnswerPdf() throws Exception {
        String menu = WebAppServer.request("/visa/index.jsp", null);
        // The answer is the status code, a newline, then the body, so a PDF starts with 200, a
        // newline and the PDF header. The assertion message shows at most the first 300
        // characters, so shorter answers do not throw.
        String pdf = submit(menu, "<summary>test invoice PDF</summary>");
        assertTrue(pdf.substring(0, Math.min(300, pdf.length())), pdf.startsWith("200\n%PDF"));
        pdf = submit(menu, "<summary>receipt PDF</summary>", "policyNo", "P001", "amount", "100.5", "HandlerName", "Li",
                "ReHandleCode", "H1", "payrefName", "Li");
        assertTrue(pdf.substring(0, Math.min(300, pdf.length())), pdf.startsWith("200\n%PDF"));
    }

    /** annuls one printed invoice of the logged-on user through the annul job of another area, as its page sends it */
    private static void annul(String code, long n, String status) throws Exception {
        // The first set of blank fields is the template row. The second annuls the single serial
        // from n to n with quantity 1, under the status the printed invoice now holds: 05 after a
        // premium print and 04 after a pre-invoice print.
        forward(post("UIAnnulInput", "vsUnUsedMarkVisaCode", "", "vsUnUsedMarkVisaName", "", "vsProvideStartSerialNo", "",
                "vsProvideEndSerialNo", "", "Quantity", "", "visaStatus", "", "BusinessNo", "", "LoseReason", "",
                "vsUnUsedMarkVisaCode", code, "vsUnUsedMarkVisaName", "Doc " + code, "vsProvideStartSerialNo", serial(n),
                "vsProvideEndSerialNo", serial(n), "Quantity", "1", "visaStatus", status, "BusinessNo", "", "LoseReason", "",
                "vsCodeVisaKind", "F", "vsUnUsedMarkUseDate", "2026-12-17", "InputTime", "2026-12-17", "OperatorCode", USER,
                "vsExhaustHandlerCode", USER, "remark", USER, "annulType", "1"), "UIAnnulInput", "success");
    }

    @Test
    public void premiumInvoicesPrintedTogetherOrOneByOneAndReissued() throws Exception {
        // QY02 is stocked from 1 to 10 with 1 to 5 in hand.
        newType("QY02", "Premium invoice", "0");
        stockIn("QY02", "Premium invoice", "0", 1, 10);
        inHand("QY02", 1, 5);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        for (int i = 1; i <= 2; i++) {
            // One premium record per turn, POL-Q1 then POL-Q2, each printed on invoice serial i.
            execute("INSERT INTO PrpJpayRefRec (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayRefTimes, RiskCode, Currency1,"
                    + " Currency2, PlanFee, PayRefFee) VALUES ('P', ?, ?, 1, 'R10', 1, '0501', 'CNY', 'CNY', 100, 100)", "POL-Q" + i, "POL-Q" + i);
            // together (InvoiceType as the menu presets it, 1) or one by one (2 typed over it)
            String pdf = submit(i == 1 ? menu : WebAppServer.erase(menu, "InvoiceType"), "<summary>premium invoice PDF</summary>",
                    "InvoiceType", i == 1 ? null : "2", "check", "POL-Q" + i,
                    "CertiNo", "POL-Q" + i, "CertiType", "P", "SerialNo", "1", "PayRefReason", "R10", "PayRefTimes", "1", "RiskCode", "0501",
                    "PayRefFee", "100", "AppliName", "Li", "InvoiceNo", serial(i), "Currency1", "CNY", "Currency2", "CNY", "PlanFee", "100",
                    "VisaCode", "QY02", "VisaName", "Li", "VisaSerialNo", serial(i), "Currency", "CNY", "SumPayRefFee", "100",
                    "VisaHandlerCode", USER, "PayRefName", "Li");
            // A body holding /Font shows that the print put text on the page.
            assertTrue(pdf.substring(0, Math.min(300, pdf.length())), pdf.startsWith("200\n%PDF") && pdf.contains("/Font"));
            // The print writes the invoice serial back onto the premium row, and the document
            // moves to status 05.
            assertEquals(serial(i), value("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiNo = ?", "POL-Q" + i));
            assertEquals("05", status("QY02", i));
        }
        // the first annulled, and reissued on invoice 3 from the premium form's second step
        annul("QY02", 1, "05");
        // For the reissue, VisaSerialNo is the new invoice 3 and preVisaSerialNo is the annulled
        // invoice 1.
        String pdf = submit(menu, "value=\"reissue\"", "check", "POL-Q1", "CertiNo", "POL-Q1", "CertiType", "P", "SerialNo", "1",
                "PayRefReason", "R10", "PayRefTimes", "1", "RiskCode", "0501", "Currency", "CNY", "SumPayRefFee", "100", "VisaCode", "QY02",
                "VisaCodeIndex", "QY02", "VisaName", "Li", "VisaSerialNo", serial(3), "preVisaSerialNo", serial(1), "VisaHandlerCode", USER,
                "PayRefName", "Li");
        assertTrue(pdf.substring(0, Math.min(300, pdf.length())), pdf.startsWith("200\n%PDF"));
        // The premium row moves from serial 1 to serial 3, and invoice 3 takes status 05.
        assertEquals(serial(3), value("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiNo = 'POL-Q1'"));
        assertEquals("05", status("QY02", 3));
    }

    @Test
    public void preInvoicePrintAfterTheCancellationPageOpenedAndReissued() throws Exception {
        // QY03 serials 1 to 10 are in hand, and one plan-fee row, PQ02, is ready to print.
        typeInHand("QY03", "Pre invoice", 10);
        execute("INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PlanFee, PayRefFee, RealPayRefFee,"
                + " Currency1, ComCode, RiskCode) VALUES ('P', 'PQ02', 'PQ02', 1, 'R10', 100, 0, 0, 'CNY', ?, '0501')", COM);
        // the cancellation page writes its dates with '/', the print still reads today's date
        String menu = WebAppServer.request("/visa/index.jsp", null);
        forward(submit(menu, "<summary>cancellation settlement</summary>"), "UICancelBeforeInput", "input");
        String pdf = submit(menu, "<summary>pre-issued invoice PDF</summary>", "check", "PQ02", "CertiType", "P", "CertiNo", "PQ02",
                "SerialNo", "1", "PayRefReason", "R10", "PayRefTimes", "1", "PlanFee", "100", "PayRefFee", "100", "Currency2", "CNY",
                "RiskCode", "0501", "SumPayRefFee", "100", "Currency", "CNY", "VisaCode", "QY03",
                "VisaName", "Pre invoice", "VisaSerialNo", serial(1), "VisaHandlerCode", USER, "PayRefName", "Li", "QueryType", "1");
        assertTrue(pdf.substring(0, Math.min(300, pdf.length())), pdf.startsWith("200\n%PDF") && pdf.contains("/Font"));
        assertEquals(serial(1), value("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiNo = 'PQ02'"));
        // The pre-invoice print leaves its document in status 04, not the 05 of a premium print.
        assertEquals("04", status("QY03", 1));
        // annulled, and reissued on invoice 2 from the menu's reissue form
        annul("QY03", 1, "04");
        // This reissue comes from the menu's own form, moving PQ02 from serial 1 to serial 2.
        pdf = submit(menu, "<summary>reissue invoice PDF</summary>", "CertiNo", "PQ02", "CertiType", "P", "SerialNo", "1",
                "PayRefReason", "R10", "PayRefTimes", "1", "RiskCode", "0501", "Currency2", "CNY", "SumPayRefFee", "100", "VisaCode", "QY03",
                "VisaCodeIndex", "QY03", "VisaName", "Pre invoice", "VisaSerialNo", serial(2), "preVisaSerialNo", serial(1),
                "VisaHandlerCode", USER, "PayRefName", "Li");
        assertTrue(pdf.substring(0, Math.min(300, pdf.length())), pdf.startsWith("200\n%PDF"));
        assertEquals(serial(2), value("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiNo = 'PQ02'"));
        assertEquals("04", status("QY03", 2));
    }

    @Test
    public void preInvoicesOneByOneLeaveTheUnselectedRow() throws Exception {
        typeInHand("QY05", "Pre one by one", 10);
        for (int i = 1; i <= 2; i++) {
            // Two plan-fee rows, PQ11 and PQ12, are listed together on the print form.
            execute("INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PlanFee, PayRefFee, RealPayRefFee,"
                    + " Currency1, ComCode, RiskCode) VALUES ('P', ?, ?, 1, 'R10', 100, 0, 0, 'CNY', ?, '0501')", "PQ1" + i, "PQ1" + i, COM);
        }
        // two listed documents, one invoice each (InvoiceType 2), the second left unselected
        String pdf = post("UIPreInvoicePrint", "check", "PQ11", "checkFlag", "Y", "checkFlag", "N", "CertiType", "P", "CertiType", "P",
                "CertiNo", "PQ11", "CertiNo", "PQ12", "SerialNo", "1", "SerialNo", "1", "PayRefReason", "R10", "PayRefReason", "R10",
                "PayRefTimes", "1", "PayRefTimes", "1", "PlanFee", "100", "PlanFee", "100", "PayRefFee", "100", "PayRefFee", "100",
                "Currency2", "CNY", "Currency2", "CNY", "RiskCode", "0501", "RiskCode", "0501", "InvoiceNo", serial(1), "InvoiceNo", serial(2),
                "AppliName", "Li", "AppliName", "Wu", "InvoiceType", "2", "SumPayRefFee", "100", "Currency", "CNY", "VisaCode", "QY05",
                "VisaName", "Pre one by one", "VisaSerialNo", serial(1), "VisaHandlerCode", USER, "PayRefName", "Li", "QueryType", "1");
        assertTrue(pdf.substring(0, Math.min(300, pdf.length())), pdf.startsWith("200\n%PDF"));
        // Only PQ11 gets an invoice serial; PQ12 gets none, and serial 2 stays in the user's hand
        // with status 03.
        assertEquals(serial(1), value("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiNo = 'PQ11'"));
        assertNull(value("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiNo = 'PQ12'"));
        assertEquals("03", status("QY05", 2));
    }

    @Test
    public void cancelLedgerJoinsAdjacentAnnulledSerials() throws Exception {
        // QC01 serials 1 to 6 are in hand, and 2, 3 and 4 are annulled one at a time.
        typeInHand("QC01", "Ledger invoice", 6);
        for (long n = 2; n <= 4; n++) annul("QC01", n, "05");
        String list = forward(submit(WebAppServer.request("/visa/index.jsp", null), "<summary>cancel ledger</summary>", "VisaCode", "QC01"),
                "UIVsMarkCancelQuery", "success");
        // The three adjacent annulled serials show as one line of quantity 3.0 from 2 to 4, with
        // no line of quantity 1.0.
        assertTrue(list, list.contains("<td>3.0</td>") && list.contains(serial(2)) && list.contains(serial(4)) && !list.contains("<td>1.0</td>"));
    }

    @Test
    public void chequeReceiptsTakeSuccessiveBillNumbers() throws Exception {
        String menu = WebAppServer.request("/visa/index.jsp", null);
        // The same cheque fields are sent twice, each submission with its own copy of the array.
        String[] form = {"applinameNext", "Li Ming", "chequeNoNext", "CQ-1", "payrefDateNext", "2026-12-17",
                "validDateNext", "2026-12-31", "certiNoNext", "POL-Q1", "policySizeNext", "1", "chequeMoneyNext", "100"};
        String first = forward(submit(menu, "<summary>cheque / POS receipt</summary>", form.clone()), "UIAccountsReceipt", "accountsReceipt");
        String second = forward(submit(menu, "<summary>cheque / POS receipt</summary>", form.clone()), "UIAccountsReceipt", "accountsReceipt");
        // Captures the digits after the S prefix of the bill number on the receipt page.
        Pattern bill = Pattern.compile("id=\"strPosRecordbillNo\">S(\\d+)<");
        Matcher a = bill.matcher(first), b = bill.matcher(second);
        assertTrue(first, a.find() && first.contains("CQ-1"));
        assertTrue(second, b.find());
        // The second receipt takes the next bill number: if the first shows S41, the second must
        // show S42.
        assertEquals(Long.parseLong(a.group(1)) + 1, Long.parseLong(b.group(1)));
    }

    /**
     * The return report of a unit with its lower units (ComRange 1): the units below it in the level
     * tree (CONNECT BY over VsInvoiceLevel), users (type 1) left out after the walk; the head office
     * is its own upper unit.
     */
    @Test
    public void returnReportCoversTheLowerUnits() throws Exception {
        // Removes the QL units first, so the inserts below do not collide on a rerun.
        execute("DELETE FROM VsInvoiceLevel WHERE UnitCode LIKE 'QL%'");
        // Builds a chain of three units, each row naming its upper unit in ComCode: a branch of
        // type 0 under the top unit, an agency of type 4 under the branch, and a clerk of type 1
        // under the agency.
        execute("INSERT INTO VsInvoiceLevel (UnitType, UnitCode, UnitName, ComCode, ValidStatus) VALUES ('0', 'QL100000', 'Branch Q', '00000000', '1')");
        execute("INSERT INTO VsInvoiceLevel (UnitType, UnitCode, UnitName, ComCode, ValidStatus) VALUES ('4', 'QL110000', 'Agency Q', 'QL100000', '1')");
        execute("INSERT INTO VsInvoiceLevel (UnitType, UnitCode, UnitName, ComCode, ValidStatus) VALUES ('1', 'QL110001', 'Clerk Q', 'QL110000', '1')");
        // A stocked type gives the report a row to show.
        newType("QL01", "Report invoice", "0");
        stockIn("QL01", "Report invoice", "0", 1, 5);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        String report = forward(submit(menu, "<summary>returns ledger</summary>", "UnitCode", COM, "ComRange", "1",
                "StatisDateStart", "2025-01-01", "StatisDateEnd", "2099-12-31"), "UIVsReturnQuery", "success");
        // The branch and the agency appear in the report, and the clerk of type 1 does not.
        assertTrue(report, report.contains("Head office,") && report.contains("Branch Q") && report.contains("Agency Q") && !report.contains("Clerk Q")
                && report.contains("Report invoice"));
    }

    /** A unit code without lower units (one that no level holds) gets empty ledgers, not an error. */
    @Test
    public void ledgersOfAUnitWithoutLowerUnitsAnswer() throws Exception {
        String menu = WebAppServer.request("/visa/index.jsp", null);
        // NOPE is in no level, so the walk over lower units finds nothing; each report must still
        // answer its success or query page.
        forward(submit(menu, "<summary>returns ledger</summary>", "UnitCode", "NOPE", "ComRange", "1",
                "StatisDateStart", "2025-01-01", "StatisDateEnd", "2099-12-31"), "UIVsReturnQuery", "success");
        forward(submit(menu, "<summary>in/out ledger</summary>", "UnitCode", "NOPE", "ComRange", "1",
                "StatisDateStart", "2025-01-01", "StatisDateEnd", "2099-12-31"), "UIVsOutInStorageQuery", "success");
        forward(submit(menu, "<summary>summary by type</summary>", "ComCode", "NOPE",
                "StartDate", "2025-01-01", "EndDate", "2099-12-31"), "UIProvideStorageQueryCollectByVisaCode", "query");
    }

    /** Dates left blank: the summaries and ledgers count over all dates, with nothing before them. */
    @Test
    public void reportsWithBlankDatesAnswer() throws Exception {
        // QB01 is stocked so the reports have a type to show; none of the forms below sends a date
        // field.
        newType("QB01", "Blank dates", "0");
        stockIn("QB01", "Blank dates", "0", 1, 5);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        String report = forward(submit(menu, "<summary>summary by institution</summary>", "UserCode", COM, "ComRange", "0"),
                "UIProvideStorageQueryCollectByInstitution", "query");
        assertTrue(report, report.contains("Blank dates"));
        forward(submit(menu, "<summary>summary by type</summary>", "ComCode", COM, "VisaCode", "QB01"),
                "UIProvideStorageQueryCollectByVisaCode", "query");
        report = forward(submit(menu, "<summary>returns ledger</summary>", "UnitCode", COM), "UIVsReturnQuery", "success");
        assertTrue(report, report.contains("Blank dates"));
        report = forward(submit(menu, "<summary>in/out ledger</summary>", "UnitCode", COM), "UIVsOutInStorageQuery", "success");
        assertTrue(report, report.contains("Blank dates"));
    }

    /** An issue entered on the first day of the period is an issue of the period, not also one before it. */
    @Test
    public void summaryByInstitutionCountsAnIssueOnTheStartDateOnce() throws Exception {
        // The branch goes in the level tree as the accepter; 10 are stocked and 4 are issued to
        // it.
        branch();
        newType("QS01", "Doc QS01", "0");
        stockIn("QS01", "Doc QS01", "0", 1, 10);
        issue("QS01", 1, 4, "0", BRANCH);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        // The period starts on the operate and input date that the issue job sends, so the issue
        // falls on its first day.
        String report = forward(submit(menu, "<summary>summary by institution</summary>", "UserCode", COM, "ComRange", "0",
                "StartDate", "2026-12-17", "EndDate", "2099-12-31"), "UIProvideStorageQueryCollectByInstitution", "query");
        // the row of the type (the issue job names it Doc QS01): laterBalance, laterBalanceSerialNo, outQuantity, ..., visaName
        assertTrue(report, report.contains("<td>6</td><td></td><td>4</td><td></td><td></td><td></td><td>Doc QS01</td>"));
    }
}

/*
 * Drives the visa web application through its menu page as a logged-on user, submitting forms the
 * way a clerk would. After each step it reads the tables behind the pages to check the result.
 * Each test creates its own document type and stock under its own code, IS01 to IS04, so rows
 * written by one test do not appear in another's queries. Within a test the steps depend on order:
 * an issue must exist before it is confirmed or cancelled, and a slip before it is modified or
 * confirmed. Ids are looked up from the tables after each save because the application assigns
 * them.
 */
package com.sylarix.visa;

import com.sylarix.test.WebAppServer;
import org.junit.Before;
import org.junit.Test;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** The issue of documents, each job from the menu and the pages it answers with: to staff with confirmation or cancellation, to a branch with its bills, to an agent and his hand-over. */
public class VisaIssueWebTest {

    @Before
    public void logOn() throws Exception {
        logon();
    }

    @Test
    public void issueToAClerkThenConfirmedOrCancelled() throws Exception {
        // Type IS01 is stocked with serials 1 to 100. The issues of 1..20 and 21..30 below draw
        // from that stock, while 15..25 overlaps the first issue.
        newType("IS01", "Issue invoice", "0");
        stockIn("IS01", "Issue invoice", "0", 1, 100);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        String form = forward(submit(menu, "<summary>issue to staff</summary>"), "UIVsProvideBeforeInput", "success");

        // 1..20 are issued to the clerk and wait for his confirmation
        forward(submit(form, "<form", "vsProvideVisaCode", "IS01", "vsProvideVisaName", "Issue invoice", "vsProvideStartSerialNo", serial(1),
                "vsProvideEndSerialNo", serial(20), "vsProvideQuantity", "20", "vsProvideOperateExplain", "for use",
                "vsCallBackEndDate", "2027-03-31"), "UIVsProvideInput", "success");
        // The application assigns the issue's id, so it is found by the type and the start serial.
        String id = value("SELECT ProvideID FROM VsProvide WHERE VisaCode = 'IS01' AND StartSerialNo = ?", serial(1));
        // Until the clerk confirms, the issue stays unconfirmed and its 20 serials remain unused
        // marks with status '02'.
        assertEquals("0", value("SELECT ConfirmStatus FROM VsProvide WHERE ProvideID = ?", id));
        assertEquals(20, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS01' AND VisaStatus = '02'"));
        // a range that is not in stock any more is refused
        refused(submit(form, "<form", "vsProvideVisaCode", "IS01", "vsProvideVisaName", "Issue invoice", "vsProvideStartSerialNo", serial(15),
                "vsProvideEndSerialNo", serial(25), "vsProvideQuantity", "11", "vsCallBackEndDate", "2027-03-31"), serial(15));
        String confirm = forward(submit(menu, "<summary>issues: confirm receipt</summary>"), "UIVsProvideQuery", "confirmResult");
        // The entry is chosen from the confirm list by the text that carries the issue's id.
        forward(submit(confirm, "UIVsProvideConfirm</b> " + id), "UIVsProvideConfirm", "success");
        assertEquals("1", value("SELECT ConfirmStatus FROM VsProvide WHERE ProvideID = ?", id));
        // Confirmation moves all 20 serials to VsMark under USER with user type '1' and status
        // '03', and removes their unused marks. It also writes 20 call-back rows ending on the
        // date typed into the issue form.
        assertEquals(20, count("SELECT * FROM VsMark WHERE VisaCode = 'IS01' AND VisaStatus = '03' AND UserType = '1' AND UserCode = ?", USER));
        assertEquals(0, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS01' AND VisaSerialNo <= ?", serial(20)));
        assertEquals(20, count("SELECT * FROM VsCallBack WHERE VisaCode = 'IS01' AND KeyOutComCode = ? AND UseEndDate = DATE '2027-03-31'", USER));
        // Confirming the same issue a second time must be refused with the page text given here.
        refused(submit(confirm, "UIVsProvideConfirm</b> " + id), "已经确认");

        // 21..30 are issued and the issue is cancelled: they are in stock again
        forward(submit(form, "<form", "vsProvideVisaCode", "IS01", "vsProvideVisaName", "Issue invoice", "vsProvideStartSerialNo", serial(21),
                "vsProvideEndSerialNo", serial(30), "vsProvideQuantity", "10", "vsCallBackEndDate", "2027-03-31"), "UIVsProvideInput", "success");
        String cancelled = value("SELECT ProvideID FROM VsProvide WHERE VisaCode = 'IS01' AND StartSerialNo = ?", serial(21));
        String cancel = forward(submit(menu, "<summary>issues: cancel</summary>"), "UIVsProvideQuery", "ProvideCancelInput");
        // Cancelling by id removes the issue row and puts its 10 serials, 21 to 30, back as unused
        // marks of COM with status '01'.
        forward(submit(cancel, "<form", "provideID", cancelled), "UIVsProvideCancel", "success");
        assertEquals(0, count("SELECT * FROM VsProvide WHERE ProvideID = ?", cancelled));
        assertEquals(10, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS01' AND VisaStatus = '01' AND UserCode = ?"
                + " AND VisaSerialNo BETWEEN ? AND ?", COM, serial(21), serial(30)));
    }

    @Test
    public void issueOverAGapInTheStockNamesTheMissingSerials() throws Exception {
        // The three stock-ins leave 1..100 contiguous, then a gap of 101..200, then 201..300.
        newType("IS04", "Gap invoice", "0");
        stockIn("IS04", "Gap invoice", "0", 1, 50);
        stockIn("IS04", "Gap invoice", "0", 51, 100);
        stockIn("IS04", "Gap invoice", "0", 201, 300);
        String form = forward(submit(WebAppServer.request("/visa/index.jsp", null), "<summary>issue to staff</summary>"),
                "UIVsProvideBeforeInput", "success");
        // Issuing 1..300 crosses the gap, so it is refused. The refusal is checked for serial 101,
        // the first missing one, and the page must also name 200, the last.
        String page = refused(submit(form, "<form", "vsProvideVisaCode", "IS04", "vsProvideVisaName", "Gap invoice",
                "vsProvideStartSerialNo", serial(1), "vsProvideEndSerialNo", serial(300), "vsProvideQuantity", "300",
                "vsCallBackEndDate", "2027-03-31"), serial(101));
        assertTrue(page, page.contains(serial(200)));
        // A refused issue writes no row at all.
        assertEquals(0, count("SELECT * FROM VsProvide WHERE VisaCode = 'IS04'"));
    }

    @Test
    public void issueToABranchWithItsBillsPrinted() throws Exception {
        newType("IS02", "Branch invoice", "0");
        // The batch returned by the stock-in is needed later to pick its line from the
        // printing-cost bills.
        String batch = stockIn("IS02", "Branch invoice", "0", 1, 50);
        branch();
        // The printer row survives between tests and runs, so it is created only when absent.
        if (count("SELECT * FROM VsPrintery WHERE PrinteryCode = 'P1'") == 0) { // the printer of the stock-ins, which the bills name
            forward(post("UIVsPrintery", "UIAction", "inputSave", "vsPrinteryPrinteryCode", "P1", "vsPrinteryPrinteryName", "Print One",
                    "validStatus", "1"), "UIVsPrintery", "success");
        }
        String menu = WebAppServer.request("/visa/index.jsp", null);
        // Serials 11..20 go to BRANCH with amounts of 5 and 5 and a carry amount of 0.5.
        forward(submit(menu, "<summary>issue to a branch</summary>", "vsProvideVisaCode", "IS02", "vsProvideVisaName", "Branch invoice",
                "vsProvideStartSerialNo", serial(11), "vsProvideEndSerialNo", serial(20), "vsProvideQuantity", "10",
                "vsProvideOperateExplain", "for the branch", "vsProvideSettleAmount", "5", "vsPrintAmount", "5", "vsCarryAmount", "0.5",
                "vsProvideProviderCode", COM, "vsProvideProviderName", "Head office", "vsProvideAccepterCode", BRANCH,
                "vsProvideAccepterName", "Branch", "vsProvideApproverCode", USER, "vsProvideHandlerCode", USER,
                "vsProvideOperateDate", "2026-12-17", "vsProvideOperatorCode", USER, "vsProvideInputDate", "2026-12-17",
                "InputTime", "2026-12-17 10:00:00"), "UIVsComProvideInput", "success");
        String id = value("SELECT ProvideID FROM VsProvide WHERE VisaCode = 'IS02'");
        // Until the branch confirms, its 10 serials are unused marks with status '02'.
        assertEquals(10, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS02' AND VisaStatus = '02' AND UserCode = ?", BRANCH));
        // The issue also opens an account of BRANCH whose settle amount, 5.5, is the form's 5 plus
        // the carry amount of 0.5.
        String account = value("SELECT AccountID FROM VsAccount WHERE PaidComCode = ? AND SettleAmount = 5.5", BRANCH);
        assertNotNull(account);
        // the branch confirms (its confirm list is that of a user whose code is the branch's, so posted here): the documents are its stock
        forward(post("UIVsProvideConfirm", "Action", "com", "VisaKind", "F", "provideID", id), "UIVsProvideConfirm", "success");
        // After confirmation the same 10 serials are the branch's stock, with status '01'.
        assertEquals(10, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS02' AND VisaStatus = '01' AND UserCode = ?", BRANCH));

        // the bills, each printed from its list: the printing cost paid to the printer, the branch's account settled
        String bills = forward(submit(menu, "<summary>printing-cost bills</summary>"), "UIVsAccount", "printbeforequery");
        // The printing-cost bill is picked by the line holding the type and the batch. Printing it
        // marks the storage row as paid.
        forward(submit(bills, "UIVsAccount</b> IS02 " + batch), "UIVsAccount", "success");
        assertEquals("1", value("SELECT PaidFlag FROM VsStorage WHERE VisaCode = 'IS02'"));
        bills = forward(submit(menu, "<summary>refund bills</summary>"), "UIVsAccount", "accountsettlebeforequery");
        // The refund bill is picked by the account id found above. Printing it sets the account's
        // settle status to '1'.
        forward(submit(bills, "UIVsAccount</b> " + account), "UIVsAccount", "success");
        assertEquals("1", value("SELECT SettleStatus FROM VsAccount WHERE AccountID = ?", account));
        // an issue to a clerk bears a settled flag: its bill settles it at the unit price of its batch
        String clerk = issue("IS02", 21, 30, "1", "CLERK2");
        bills = forward(submit(menu, "<summary>issue settlement bills</summary>", "accepterCode", "CLERK2"), "UIVsAccount", "accountprovidebeforequery");
        forward(submit(bills, "UIVsAccount</b> " + clerk), "UIVsAccount", "success");
        assertEquals("1", value("SELECT SettledFlag FROM VsProvide WHERE ProvideID = ?", clerk));
        // The ten serials settle to 5.0 in all.
        assertEquals(5.0, Double.parseDouble(value("SELECT SettleAmount FROM VsProvide WHERE ProvideID = ?", clerk)), 0.001);
    }

    @Test
    public void issueToAnAgentAndHisHandOver() throws Exception {
        newType("IS03", "Agent invoice", "0");
        // Type IS03 holds serials 1..50. Of these, 11..15 go to the agent, while serial 16, handed
        // over by mistake below, lies outside that issue.
        stockIn("IS03", "Agent invoice", "0", 1, 50);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        // 11..15 go to an agent without a request
        forward(submit(menu, "<summary>issue to agents</summary>", "vsProvideVisaCode", "IS03", "vsProvideVisaCode", "IS03",
                "vsProvideVisaName", "Agent invoice", "vsProvideVisaName", "Agent invoice", "vsProvideStartSerialNo", serial(11),
                "vsProvideEndSerialNo", serial(15), "vsProvideQuantity", "5", "vsProvideOperateExplain", "agent",
                "vsProvideProviderCode", COM, "vsProvideProviderName", "Head office", "vsProvideAccepterCode", "AGT1",
                "vsProvideAccepterName", "Agent One", "vsProvideOperateDate", "2026-12-17", "vsProvideInputDate", "2026-12-17",
                "InputTime", "2026-12-17"), "UIUagentProvideInput", "success");
        // The agent's issue is saved with the typed visa name, and its five serials become unused
        // marks of AGT1 with user type '2'.
        assertEquals("Agent invoice", value("SELECT VisaName FROM VsProvide WHERE VisaCode = 'IS03' AND AccepterCode = 'AGT1'"));
        assertEquals(5, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS03' AND UserType = '2' AND UserCode = 'AGT1'"));
        // the menu's query of agent issues lists it by its filter
        for (String agent : new String[] {"AGT1", "NOSUCH"}) {
            // The same query runs for AGT1 and for an unknown agent, and the list must hold "Agent
            // One" only for the first.
            String list = forward(submit(menu, "<summary>agent issues: query</summary>", "vsProvideAccepterCode", agent),
                    "UIUagentProvideQuery", "result");
            assertEquals(list, agent.equals("AGT1"), list.contains("Agent One"));
        }

        // the agent hands over 11..13 used, 14..15 unused and 16 by mistake
        String[][] slips = {{"11", "13", "04"}, {"14", "15", "02"}, {"16", "16", "04"}};
        for (String[] slip : slips) {
            // Each slip gives start, end and the status handed over. The quantity is end - start +
            // 1, so 11..13 sends 3 and 16..16 sends 1.
            long start = Long.parseLong(slip[0]), end = Long.parseLong(slip[1]);
            forward(submit(menu, "<summary>agent hand-over slips</summary>", "vsAgHandOverVisaCode", "IS03", "vsAgHandOverVisaName", "Agent invoice",
                    "vsAgHandOverStartSerialNo", serial(start), "vsAgHandOverEndSerialNo", serial(end),
                    "vsAgHandOverQuantity", String.valueOf(end - start + 1), "vsAgHandOverVisaStatus", slip[2],
                    "vsAgHandOverSubmitCode", "AGT1", "vsAgHandOverSubmitName", "Agent One", "vsAgHandOverAccepterCode", COM,
                    "vsAgHandOverAccepterName", "Head office", "vsAgHandOverApproverCode", USER, "vsAgHandOverHandlerCode", USER),
                    "UIVsAgHandOver", "success");
        }
        // Slip ids are assigned on save, so each is found by its start serial.
        String used = value("SELECT HandOverID FROM VsAgHandOver WHERE VisaCode = 'IS03' AND StartSerialNo = ?", serial(11));
        String unused = value("SELECT HandOverID FROM VsAgHandOver WHERE VisaCode = 'IS03' AND StartSerialNo = ?", serial(14));
        String mistaken = value("SELECT HandOverID FROM VsAgHandOver WHERE VisaCode = 'IS03' AND StartSerialNo = ?", serial(16));
        // The delete query filtered on start serial 16 must list the mistaken slip and not the
        // used one of 11..13.
        String list = forward(submit(menu, "value=\"deleteQuery\"", "StartSerialNo", serial(16)), "UIVsAgHandOver", "deletequery");
        assertTrue(list, list.contains(mistaken) && !list.contains(used));
        forward(submit(list, "<form", "handOverId", mistaken), "UIVsAgHandOver", "success");
        assertEquals(0, count("SELECT * FROM VsAgHandOver WHERE HandOverID = ?", mistaken));
        // the slip of 14..15 is changed from its modify page, only the agent's name typed over: the rest is kept
        list = forward(submit(menu, "value=\"modifyQuery\"", "StartSerialNo", serial(14)), "UIVsAgHandOver", "modifyquery");
        // Only the submitter's name is erased and typed over. The kept fields checked next (code,
        // quantity 2, end serial 15, status '02' and accepter) therefore come from the modify page
        // itself.
        String slip = forward(submit(list, "<form", "handOverId", unused), "UIVsAgHandOver", "modifyqueryshow");
        forward(submit(WebAppServer.erase(slip, "vsAgHandOverSubmitName"), "<form", "vsAgHandOverSubmitName", "Agent 1"), "UIVsAgHandOver", "success");
        assertEquals(1, count("SELECT * FROM VsAgHandOver WHERE HandOverID = ? AND SubmitName = 'Agent 1' AND SubmitCode = 'AGT1'"
                + " AND Quantity = 2 AND EndSerialNo = ? AND VisaStatus = '02' AND AccepterName = 'Head office'", unused, serial(15)));
        // the centre confirms the slips from its list of slips to confirm
        list = forward(submit(menu, "value=\"confirmQuery\"", "SubmitCode", "AGT1"), "UIVsAgHandOver", "confirmquery");
        // The slips of 11..13 and 14..15 are both waiting, so both are listed and each is
        // confirmed from the same list page.
        assertTrue(list, list.contains(used) && list.contains(unused));
        forward(submit(list, "<form", "handOverId", used), "UIVsAgHandOver", "success");
        forward(submit(list, "<form", "handOverId", unused), "UIVsAgHandOver", "success");
        // The confirming user is recorded on the slip.
        assertEquals(USER, value("SELECT ConfirmCode FROM VsAgHandOver WHERE HandOverID = ?", used));
        // The query form is found by its HandOverID field. Filtering on start serial 11 must find
        // the used slip alone, and its detail shows serial 13, the slip's end.
        String found = forward(submit(menu, "HandOverID <input", "VisaCode", "IS03", "StartSerialNo", serial(11)), "UIVsAgHandOver", "query");
        assertTrue(found, found.contains(used) && !found.contains(unused));
        assertTrue(forward(submit(found, "value=\"querydetail\"", "handOverId", used), "UIVsAgHandOver", "querydetail").contains(serial(13)));
        // After confirmation, the three used serials 11..13 are VsMark rows of COM with status
        // '04' and are no longer unused. The two unused serials 14..15 match the two unused marks
        // of COM with status '08', and the type's exhaust row has status '04'.
        assertEquals(3, count("SELECT * FROM VsMark WHERE VisaCode = 'IS03' AND VisaStatus = '04' AND UserCode = ?", COM));
        assertEquals(0, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS03' AND VisaSerialNo BETWEEN ? AND ?", serial(11), serial(13)));
        assertEquals(2, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS03' AND VisaStatus = '08' AND UserCode = ?", COM));
        assertEquals("04", value("SELECT OperateStatus FROM VsExhaust WHERE VisaCode = 'IS03'"));
    }
}

package com.sylarix.visa;

import com.sylarix.test.WebAppServer;
import org.junit.Before;
import org.junit.Test;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Requests (draw, printing order) and the issue of documents: to staff with confirmation or cancellation, to a branch with its bill, to an agent and his hand-over. */
public class VisaIssueWebTest {

    @Before
    public void logOn() throws Exception {
        logon();
    }

    @Test
    public void drawRequestIssuedToAClerkThenConfirmedOrCancelled() throws Exception {
        newType("IS01", "Issue invoice", "0");
        stockIn("IS01", "Issue invoice", "0", 1, 100);

        forward(post("UIVsDrawBeforeInput", "vsDrawVisaCode", "IS01"), "UIVsDrawBeforeInput", "input");
        String page = forward(post("UIVsDrawInput", "EditType", "new", "OperatorCode", USER,
                "vsDrawVisaCode", "", "vsDrawVisaName", "", "vsDrawQuantity", "", "operateStatus", "", "vsDrawOperateExplain", "",
                "vsDrawDrawID", "",
                "vsDrawVisaCode", "IS01", "vsDrawVisaName", "Issue invoice", "vsDrawQuantity", "20", "operateStatus", "0",
                "vsDrawOperateExplain", "for the counter", "vsDrawDrawID", "",
                "providerType", "0", "vsDrawProviderCode", COM, "vsDrawProviderName", "Head office", "accepterType", "1",
                "vsDrawAccepterCode", USER, "vsDrawAccepterName", USER, "vsDrawApproverCode", USER, "vsDrawApproverName", USER,
                "vsDrawHandlerCode", USER, "vsDrawHandlerName", USER, "vsDrawOperateDate", "2026-12-17",
                "vsDrawInputDate", "2026-12-17", "InputTime", "2026-12-17 09:00:00"), "UIVsDrawInput", "success");
        String drawId = value("SELECT DrawID FROM VsDraw WHERE VisaCode = 'IS01'");
        assertTrue(page, drawId != null && page.contains(drawId));
        assertEquals("20", value("SELECT Quantity FROM VsDraw WHERE DrawID = ?", drawId));
        assertEquals(COM, value("SELECT AccepterComCode FROM VsDraw WHERE DrawID = ?", drawId));
        String list = forward(post("UIVsDrawQuery", "Type", "input", "vsDrawProviderType", "0", "vsDrawAccepterType", "1",
                "vsDrawOperateStatus", "0"), "UIVsDrawQuery", "result");
        assertTrue(list, list.contains(drawId));
        // only the one who entered the request may change it
        refused(post("UIVsDrawInput", "EditType", "modify", "OperatorCode", "someone"), "只有本次申领的操作员");

        // 1..20 are issued to the clerk and wait for his confirmation
        String id = issue("IS01", 1, 20, "1", USER);
        assertEquals("0", value("SELECT ConfirmStatus FROM VsProvide WHERE ProvideID = ?", id));
        assertEquals(20, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS01' AND VisaStatus = '02'"));
        // a range that is not in stock any more is refused
        refused(post("UIVsProvideInput",
                "vsProvideVisaCode", "", "vsProvideVisaName", "", "vsProvideStartSerialNo", "", "vsProvideEndSerialNo", "",
                "vsProvideQuantity", "", "vsProvideOperateExplain", "",
                "vsProvideVisaCode", "IS01", "vsProvideVisaName", "Issue invoice", "vsProvideStartSerialNo", serial(15),
                "vsProvideEndSerialNo", serial(25), "vsProvideQuantity", "11", "vsProvideOperateExplain", "",
                "vsCallBackEndDate", "2027-03-31", "providerType", "0", "vsProvideProviderCode", COM, "accepterType", "1",
                "vsProvideAccepterCode", USER), serial(15));
        String confirm = forward(post("UIVsProvideQuery", "Type", "confirminput"), "UIVsProvideQuery", "confirmResult");
        assertTrue(confirm, confirm.contains("name=\"provideID\" value=\"" + id + "\">\n<input type=\"hidden\" name=\"VisaKind\" value=\"F\">"));
        forward(post("UIVsProvideConfirm", "Action", "", "provideID", id, "VisaKind", "F"), "UIVsProvideConfirm", "success");
        assertEquals("1", value("SELECT ConfirmStatus FROM VsProvide WHERE ProvideID = ?", id));
        assertEquals(20, count("SELECT * FROM VsMark WHERE VisaCode = 'IS01' AND VisaStatus = '03' AND UserType = '1' AND UserCode = ?", USER));
        assertEquals(0, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS01' AND VisaSerialNo <= ?", serial(20)));
        assertEquals(20, count("SELECT * FROM VsCallBack WHERE VisaCode = 'IS01' AND KeyOutComCode = ? AND UseEndDate = DATE '2027-03-31'", USER));
        refused(post("UIVsProvideConfirm", "Action", "use", "VisaKind", "F", "provideID", id), "已经确认");

        // 21..30 are issued and the issue is cancelled: they are in stock again
        String cancelled = issue("IS01", 21, 30, "1", USER);
        forward(post("UIVsProvideCancel", "VisaKind", "0", "provideID", cancelled), "UIVsProvideCancel", "success");
        assertEquals(0, count("SELECT * FROM VsProvide WHERE ProvideID = ?", cancelled));
        assertEquals(10, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS01' AND VisaStatus = '01' AND UserCode = ?"
                + " AND VisaSerialNo BETWEEN ? AND ?", COM, serial(21), serial(30)));
    }

    @Test
    public void issueToABranchWithItsPrintingCostBillSettled() throws Exception {
        newType("IS02", "Branch invoice", "0");
        String batch = stockIn("IS02", "Branch invoice", "0", 1, 50);
        branch();
        forward(post("UIVsComProvideInput",
                "vsProvideVisaCode", "", "vsProvideVisaName", "", "vsProvideStartSerialNo", "", "vsProvideEndSerialNo", "",
                "vsProvideQuantity", "", "vsProvideOperateExplain", "", "settledFlag", "", "vsProvideSettleAmount", "",
                "vsProvideVisaCode", "IS02", "vsProvideVisaName", "Branch invoice", "vsProvideStartSerialNo", serial(11),
                "vsProvideEndSerialNo", serial(20), "vsProvideQuantity", "10", "vsProvideOperateExplain", "for the branch",
                "settledFlag", "1", "vsProvideSettleAmount", "5", "vsPrintAmount", "5", "vsCarryAmount", "0.5",
                "providerType", "0", "vsProvideProviderCode", COM, "vsProvideProviderName", "Head office",
                "accepterType", "0", "vsProvideAccepterCode", BRANCH, "vsProvideAccepterName", "Branch",
                "vsProvideApproverCode", USER, "vsProvideHandlerCode", USER, "vsProvideOperateDate", "2026-12-17",
                "vsProvideOperatorCode", USER, "vsProvideVisaKind", "0", "vsProvideInputDate", "2026-12-17",
                "InputTime", "2026-12-17 10:00:00"), "UIVsComProvideInput", "success");
        String id = value("SELECT ProvideID FROM VsProvide WHERE VisaCode = 'IS02'");
        assertEquals(10, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS02' AND VisaStatus = '02' AND UserCode = ?", BRANCH));
        String account = value("SELECT AccountID FROM VsAccount WHERE PaidComCode = ? AND SettleAmount = 5.5", BRANCH);
        assertNotNull(account);
        // the branch confirms: the documents are its stock
        forward(post("UIVsProvideConfirm", "Action", "com", "VisaKind", "F", "provideID", id), "UIVsProvideConfirm", "success");
        assertEquals(10, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS02' AND VisaStatus = '01' AND UserCode = ?", BRANCH));

        // the bills: printing cost paid to the printer, issue settled, account settled
        forward(post("UIVsAccount", "UIAction", "printset", "visaCode", "IS02^" + batch), "UIVsAccount", "success");
        forward(post("UIVsAccount", "UIAction", "provideset", "provideid", id + "^5"), "UIVsAccount", "success");
        forward(post("UIVsAccount", "UIAction", "settleset", "accountID", account), "UIVsAccount", "success");
        assertEquals("1", value("SELECT PaidFlag FROM VsStorage WHERE VisaCode = 'IS02'"));
        assertEquals("1", value("SELECT SettledFlag FROM VsProvide WHERE ProvideID = ?", id));
        assertEquals("1", value("SELECT SettleStatus FROM VsAccount WHERE AccountID = ?", account));
    }

    @Test
    public void printingOrderAndUnnumberedRequestsThenIssueToAnAgentAndHisHandOver() throws Exception {
        newType("IS03", "Agent invoice", "0");
        stockIn("IS03", "Agent invoice", "0", 1, 50);
        String[] request = {"EditType", "new", "Action", "submit", "OperatorCode", USER,
                "vsDrawVisaCode", "", "vsDrawVisaName", "", "vsDrawQuantity", "", "vsDrawVisaKind", "", "operateStatus", "",
                "vsDrawOperateExplain", "", "vsDrawDrawID", "",
                "vsDrawVisaCode", "IS03", "vsDrawVisaName", "Agent invoice", "vsDrawQuantity", "500", "vsDrawVisaKind", "0",
                "operateStatus", "0", "vsDrawOperateExplain", "next print run", "vsDrawDrawID", "",
                "providerType", "0", "vsDrawProviderCode", COM, "vsDrawProviderName", "Head office", "accepterType", "1",
                "vsDrawAccepterCode", USER, "vsDrawAccepterName", USER, "vsDrawOperateDate", "2026-12-17",
                "vsDrawInputDate", "2026-12-17", "InputTime", "2026-12-17"};
        // a printing order, submitted and approved
        forward(post("UIVsDrawPrintInput", request), "UIVsDrawPrintInput", "success");
        String order = value("SELECT DrawID FROM VsDraw WHERE VisaCode = 'IS03' AND Quantity = 500");
        assertEquals("2", value("SELECT OperateStatus FROM VsDraw WHERE DrawID = ?", order));
        forward(post("UIVsDrawPrintSubmit", "EditType", "approve", "ID", "", "ID", order), "UIVsDrawPrintSubmit", "success");
        assertEquals("3", value("SELECT OperateStatus FROM VsDraw WHERE DrawID = ?", order));
        // the approved order is collected from the list of approved orders
        String approved = forward(post("UIVsDrawPrintQuery", "EditType", "collectquery", "vsDrawProviderType", "2",
                "vsDrawAccepterType", "2", "vsDrawOperateStatus", "3"), "UIVsDrawPrintQuery", "applylist");
        assertTrue(approved, approved.contains("name=\"EditType\" value=\"collect\""));
        forward(post("UIVsDrawPrintQuery", "EditType", "collect", "ID", order), "UIVsDrawPrintQuery", "collectlist");
        forward(post("UIVsDrawPrintSubmit", "EditType", "collectsave", "visaCode", "", "visaCode", "IS03"), "UIVsDrawPrintSubmit", "collectsuccess");
        String collected = value("SELECT CollectID FROM VsDraw WHERE DrawID = ?", order);
        assertEquals("6", value("SELECT OperateStatus FROM VsDraw WHERE DrawID = ?", order));
        assertEquals("500", value("SELECT Quantity FROM VsDraw WHERE DrawID = ? AND OperateStatus = '0'", collected));
        // a request for unnumbered documents
        newType("IS04", "Agent receipt", "1");
        request[21] = "IS04";
        request[25] = "30";
        forward(post("UINoMarkDrawInput", request), "UINoMarkDrawInput", "success");
        assertEquals("1", value("SELECT VisaKind FROM VsDraw WHERE VisaCode = 'IS04' AND Quantity = 30"));

        // 11..15 go to an agent without a request
        String menu = WebAppServer.request("/visa/index.jsp", null);
        forward(submit(menu, "<summary>issue to agents</summary>", "vsProvideVisaCode", "IS03", "vsProvideVisaCode", "IS03",
                "vsProvideVisaName", "Agent invoice", "vsProvideVisaName", "Agent invoice", "vsProvideStartSerialNo", serial(11),
                "vsProvideEndSerialNo", serial(15), "vsProvideQuantity", "5", "vsProvideOperateExplain", "agent", "settledFlag", "0",
                "providerType", "0", "vsProvideProviderCode", COM, "vsProvideProviderName", "Head office", "accepterType", "2",
                "vsProvideAccepterCode", "AGT1", "vsProvideAccepterName", "Agent One", "vsProvideOperateDate", "2026-12-17",
                "vsProvideVisaKind", "0", "vsProvideInputDate", "2026-12-17", "InputTime", "2026-12-17"), "UIUagentProvideInput", "success");
        assertEquals("Agent invoice", value("SELECT VisaName FROM VsProvide WHERE VisaCode = 'IS03' AND AccepterCode = 'AGT1'"));
        assertEquals(5, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS03' AND UserType = '2' AND UserCode = 'AGT1'"));
        // the menu's query of agent issues lists it
        String list = forward(submit(menu, "<summary>agent issues: query</summary>"), "UIUagentProvideQuery", "result");
        assertTrue(list, list.contains("Agent One"));

        // the agent hands over 11..13 used and 14..15 unused; the centre confirms the slips
        String slips = forward(post("UIVsAgHandOver", "UIAction", "submit",
                "vsAgHandOverVisaCode", "", "vsAgHandOverVisaName", "", "vsAgHandOverStartSerialNo", "", "vsAgHandOverEndSerialNo", "",
                "vsAgHandOverQuantity", "", "vsAgHandOverVisaStatus", "",
                "vsAgHandOverVisaCode", "IS03", "vsAgHandOverVisaName", "Agent invoice", "vsAgHandOverStartSerialNo", serial(11),
                "vsAgHandOverEndSerialNo", serial(13), "vsAgHandOverQuantity", "3", "vsAgHandOverVisaStatus", "04",
                "vsAgHandOverVisaCode", "IS03", "vsAgHandOverVisaName", "Agent invoice", "vsAgHandOverStartSerialNo", serial(14),
                "vsAgHandOverEndSerialNo", serial(15), "vsAgHandOverQuantity", "2", "vsAgHandOverVisaStatus", "02",
                "vsAgHandOverVisaKind", "0", "vsAgHandOverSubmitType", "2", "vsAgHandOverSubmitCode", "AGT1",
                "vsAgHandOverSubmitName", "Agent One", "vsAgHandOverAccepterType", "0", "vsAgHandOverAccepterCode", COM,
                "vsAgHandOverAccepterName", "Head office", "vsAgHandOverApproverCode", USER, "vsAgHandOverHandlerCode", USER),
                "UIVsAgHandOver", "success");
        String used = value("SELECT HandOverID FROM VsAgHandOver WHERE VisaCode = 'IS03' AND StartSerialNo = ?", serial(11));
        String unused = value("SELECT HandOverID FROM VsAgHandOver WHERE VisaCode = 'IS03' AND StartSerialNo = ?", serial(14));
        // confirmed from the page the slips answer with, as it builds the form
        forward(submit(slips, "<form", "UIAction", "confirm", "handOverId", used), "UIVsAgHandOver", "success");
        forward(submit(slips, "<form", "UIAction", "confirm", "handOverId", unused), "UIVsAgHandOver", "success");
        assertEquals(USER, value("SELECT ConfirmCode FROM VsAgHandOver WHERE HandOverID = ?", used));
        String found = forward(submit(slips, "<form", "UIAction", "query"), "UIVsAgHandOver", "query");
        assertTrue(forward(submit(found, "</form>", "handOverId", used), "UIVsAgHandOver", "querydetail").contains(serial(11)));
        assertEquals(3, count("SELECT * FROM VsMark WHERE VisaCode = 'IS03' AND VisaStatus = '04' AND UserCode = ?", COM));
        assertEquals(0, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS03' AND VisaSerialNo BETWEEN ? AND ?", serial(11), serial(13)));
        assertEquals(2, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'IS03' AND VisaStatus = '08' AND UserCode = ?", COM));
        assertEquals("04", value("SELECT OperateStatus FROM VsExhaust WHERE VisaCode = 'IS03'"));
    }
}

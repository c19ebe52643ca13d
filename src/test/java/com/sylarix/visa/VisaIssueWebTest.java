package com.sylarix.visa;

import org.junit.Before;
import org.junit.Test;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Draw requests and the issue of documents: to staff with confirmation or cancellation, to a branch with its bill, unnumbered. */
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
        forward(post("UIVsProvideConfirm", "Action", "use", "VisaKind", "F", "provideID", id), "UIVsProvideConfirm", "success");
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
}

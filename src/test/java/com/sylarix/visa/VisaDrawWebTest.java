package com.sylarix.visa;

import com.sylarix.test.WebAppServer;
import org.junit.Before;
import org.junit.Test;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Draw requests, numbered and unnumbered, and printing orders, each from the menu through the pages its answers lead to. */
public class VisaDrawWebTest {

    @Before
    public void logOn() throws Exception {
        logon();
    }

    /** the values a clerk types into a new request page: the provider, and the quantity over the 0 the page starts with */
    private static String[] typed(String quantity) {
        return new String[] {"vsDrawProviderCode", USER, "vsDrawProviderName", USER, "vsDrawQuantity", quantity};
    }

    /** submits a query form of the menu with a visa code: another code lists nothing, the code lists the row of the given id */
    private static String list(String summary, String code, String id, String action, String forward) throws Exception {
        String menu = WebAppServer.request("/visa/index.jsp", null);
        String none = forward(submit(menu, "<summary>" + summary + "</summary>", "vsDrawVisaCode", "NOSUCH"), action, forward);
        assertFalse(none, none.contains(id));
        String list = forward(submit(menu, "<summary>" + summary + "</summary>", "vsDrawVisaCode", code), action, forward);
        assertTrue(list, list.contains(id));
        return list;
    }

    /**
     * a draw request entered from the menu, listed by its query, shown, changed and deleted from the list: menu names the
     * menu's entry form, actions the first part of the names of its actions, accepter the accepter type the page presets
     * and the accepter company the request is saved with
     */
    private static void drawRequest(String menu, String actions, String code, String kind, String accepter) throws Exception {
        newType(code, "Doc " + code, kind);
        String page = WebAppServer.request("/visa/index.jsp", null);
        page = forward(submit(page, "<summary>" + menu + "</summary>", "vsDrawVisaCode", code), actions + "BeforeInput", "input");
        forward(submit(WebAppServer.erase(page, "vsDrawQuantity"), "<form", typed("20")), actions + "Input", "success");
        String id = value("SELECT DrawID FROM VsDraw WHERE VisaCode = ?", code);
        assertEquals(kind + "|0|" + accepter + "|20", value("SELECT VisaKind || '|' || OperateStatus || '|' || AccepterType || '|' || AccepterComCode"
                + " || '|' || Quantity FROM VsDraw WHERE DrawID = ?", id));
        if (kind.equals("0")) { // the menu's print list: the pending requests whose provider is the user
            assertTrue(forward(submit(WebAppServer.request("/visa/index.jsp", null), "<summary>draw requests: print list</summary>"), "UIVsDrawQuery", "print").contains(id));
        }

        String list = list(menu + "s: query", code, id, actions + "Query", "result");
        assertTrue(forward(submit(list, "value=\"show\"", "vsDrawDrawID", id), actions + "Show", "show").contains("Doc " + code));
        page = forward(submit(list, "value=\"modify\"", "vsDrawDrawID", id), actions + "Show", "modify");
        String kept = "SELECT ProviderCode || '|' || AccepterCode || '|' || AccepterComCode || '|' || VisaName || '|' || OperateDate FROM VsDraw WHERE DrawID = ?";
        String stored = value(kept, id);
        forward(submit(WebAppServer.erase(page, "vsDrawQuantity"), "<form", "vsDrawQuantity", "30"), actions + "Input", "success");
        assertEquals("0|30", value("SELECT OperateStatus || '|' || Quantity FROM VsDraw WHERE DrawID = ?", id));
        assertEquals(stored, value(kept, id));
        page = forward(submit(list, "value=\"delete\"", "vsDrawDrawID", id), actions + "Show", "delete");
        forward(submit(page, "<form"), actions + "Input", "success"); // nothing typed: the page holds the stored request
        assertEquals(0, count("SELECT * FROM VsDraw WHERE VisaCode = ?", code));
    }

    @Test
    public void numberedDrawRequestEnteredListedChangedAndDeleted() throws Exception {
        drawRequest("draw request", "UIVsDraw", "DW01", "0", "1|" + COM); // a clerk's request: his company from the level tree
    }

    @Test
    public void unnumberedDrawRequestEnteredListedChangedAndDeleted() throws Exception {
        drawRequest("unnumbered draw request", "UINoMarkDraw", "DW02", "1", "0|" + USER);
    }

    @Test
    public void printingOrdersSubmittedApprovedAndCollected() throws Exception {
        // the collections are the company's (AccepterCode the company): their lists show them to a user with the DZSYS grade
        execute("INSERT INTO PrpUserGrade (UserCode, GradeCode, TaskCode, CheckCode, \"VALUE\") VALUES (?, 'DZ', 'DZSYS', '1', '1')", USER);
        // the user works for the branch, so a submitted collection goes to the branch's upper company, the root
        execute("INSERT INTO VsInvoiceLevel (UnitType, UnitCode, UnitName, ComCode, ComName, LevelNo, ManageLevel, ValidStatus, Flag)"
                + " VALUES ('1', ?, 'Administrator', ?, 'Branch', 2, 3, '1', '1')", USER, BRANCH);
        newSession();
        post("UILogon", "UIAction", "LogOn", "userCode", USER, "password", PASSWORD, "comCode", COM, "centerCode", BRANCH);
        newType("DW03", "Doc DW03", "0");
        String menu = WebAppServer.request("/visa/index.jsp", null);
        String page = forward(submit(menu, "<summary>printing order</summary>", "vsDrawVisaCode", "DW03"), "UIVsDrawBeforeInput", "printbeforinput");
        forward(submit(WebAppServer.erase(page, "vsDrawQuantity"), "value=\"save\"", typed("100")), "UIVsDrawPrintInput", "success");
        page = WebAppServer.erase(page.substring(page.indexOf("</form>")), "vsDrawQuantity"); // the quantity of the second form
        forward(submit(page, "value=\"submit\"", typed("200")), "UIVsDrawPrintInput", "success");
        String saved = value("SELECT DrawID FROM VsDraw WHERE VisaCode = 'DW03' AND OperateStatus = '0'");
        String sent = value("SELECT DrawID FROM VsDraw WHERE VisaCode = 'DW03' AND OperateStatus = '2'");

        // the saved order is changed and submitted; the other is sent back and deleted
        String list = list("printing orders: change", "DW03", saved, "UIVsDrawPrintQuery", "applylist");
        page = forward(submit(list, "value=\"update\"", "ID", saved), "UIVsDrawPrintShow", "update");
        forward(submit(WebAppServer.erase(page, "vsDrawQuantity"), "value=\"save\"", "vsDrawQuantity", "150"), "UIVsDrawPrintInput", "success");
        assertEquals("0|150", value("SELECT OperateStatus || '|' || Quantity FROM VsDraw WHERE DrawID = ?", saved));
        list = list("printing orders: submit", "DW03", saved, "UIVsDrawPrintQuery", "applylist");
        forward(submit(list, "value=\"submit\"", "ID", saved), "UIVsDrawPrintSubmit", "success");
        list = list("printing orders: approve", "DW03", sent, "UIVsDrawPrintQuery", "applylist");
        forward(submit(list, "value=\"back\"", "ID", sent), "UIVsDrawPrintSubmit", "success");
        list = list("printing orders: delete", "DW03", sent, "UIVsDrawPrintQuery", "applylist");
        forward(submit(list, "value=\"delete\"", "ID", sent), "UIVsDrawPrintSubmit", "success");
        assertEquals(0, count("SELECT * FROM VsDraw WHERE DrawID = ?", sent));

        list = list("printing orders: approve", "DW03", saved, "UIVsDrawPrintQuery", "applylist");
        forward(submit(list, "value=\"approve\"", "ID", saved), "UIVsDrawPrintSubmit", "success");
        list = list("printing orders: show", "DW03", saved, "UIVsDrawPrintQuery", "applylist");
        assertTrue(forward(submit(list, "value=\"show\"", "ID", saved), "UIVsDrawPrintShow", "show").contains("Doc DW03"));

        // collected, the collection cancelled, collected again and submitted
        for (int i = 0; i < 2; i++) {
            list = list("printing orders: collect", "DW03", saved, "UIVsDrawPrintQuery", "applylist");
            page = forward(submit(list, "value=\"collect\"", "ID", saved), "UIVsDrawPrintQuery", "collectlist");
            forward(submit(page, "value=\"collectsave\"", "visaCode", "DW03"), "UIVsDrawPrintSubmit", "collectsuccess");
            String collection = value("SELECT CollectID FROM VsDraw WHERE DrawID = ?", saved);
            assertEquals("6|0|150", value("SELECT d.OperateStatus || '|' || c.OperateStatus || '|' || c.Quantity FROM VsDraw d, VsDraw c"
                    + " WHERE d.DrawID = ? AND c.DrawID = ?", saved, collection));
            if (i == 0) {
                list = list("printing orders: collected, cancel", "DW03", collection, "UIVsDrawPrintQuery", "collectlist");
                forward(submit(list, "value=\"collectcancel\"", "ID", collection), "UIVsDrawPrintSubmit", "collectsuccess");
                assertEquals(0, count("SELECT * FROM VsDraw WHERE DrawID = ?", collection));
                assertEquals("3", value("SELECT OperateStatus FROM VsDraw WHERE DrawID = ?", saved));
            } else {
                list = list("printing orders: collected, submit", "DW03", collection, "UIVsDrawPrintQuery", "collectlist");
                forward(submit(list, "value=\"collectsubmit\"", "ID", collection), "UIVsDrawPrintSubmit", "success");
                assertEquals("2|" + COM, value("SELECT OperateStatus || '|' || ProviderCode FROM VsDraw WHERE DrawID = ?", collection));
            }
        }
    }
}

/*
 * Runs jobs as a user would. Each test logs on, reads the visa menu page and submits its forms,
 * which are picked by a piece of their markup such as a summary title, with the fields a user
 * would fill in. It then checks the page answered and the rows written. Data comes from the
 * VisaJobs steps or from direct inserts, and each test uses its own type codes, so a list can be
 * checked for what a filter must leave out.
 */
package com.sylarix.visa;

import com.sylarix.test.WebAppServer;
import org.junit.Before;
import org.junit.Test;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Jobs started from the forms of the menu /visa/index.jsp and of the pages they answer with, filled in as a user would. */
public class VisaMenuWebTest {
    /**
     * The menu page, read after logon before each test; tests submit its forms and, for jobs of
     * several steps, the forms of the pages those answer with.
     */
    private String menu;

    @Before
    public void logOn() throws Exception {
        logon();
        menu = WebAppServer.request("/visa/index.jsp", null);
    }

    @Test
    public void firstQueriesOfTheStatisticsKeepTheFilter() throws Exception {
        // Two types are stocked in disjoint ranges, so each filter on MQ01 can be checked to leave
        // MQ02 out.
        newType("MQ01", "Menu invoice", "0");
        newType("MQ02", "Other invoice", "0");
        stockIn("MQ01", "Menu invoice", "0", 1, 10);
        stockIn("MQ02", "Other invoice", "0", 11, 20);
        // Serial 7 lies inside the MQ01 range 1 to 10.
        String list = forward(submit(menu, "<summary>in quantity</summary>", "visaCode", "MQ01", "comCode", COM),
                "UIMarkInQuantity", "success");
        assertTrue(list, list.contains(serial(7)) && !list.contains("MQ02"));
        list = forward(submit(menu, "<summary>status statistics</summary>", "VisaCode", "MQ01", "UnUsedVisaStatus", "01"),
                "UIMarkStatusStat", "success");
        // The ten MQ01 documents in stock with status 01 are counted as 10.0.
        assertTrue(list, list.contains("<td>10.0</td>") && list.contains("Menu invoice") && !list.contains("Other invoice"));
        list = forward(submit(menu, "<summary>status by section</summary>", "visaCode", "MQ01", "userCode", COM,
                "visaStatus", "01"), "UIMarkStatusStatSection", "success");
        assertTrue(list, list.contains(serial(10)) && !list.contains("MQ02"));
        // The range 3 to 5 holds serial 4 and not serial 6, so the range is applied as well as the
        // type.
        list = forward(submit(menu, "<summary>status detail</summary>", "visaCode", "MQ01", "userCode", COM, "visaStatus", "01",
                "startVisaSerialNo", serial(3), "endVisaSerialNo", serial(5)), "UIMarkStatusStatDetail", "success");
        assertTrue(list, list.contains(serial(4)) && !list.contains(serial(6)) && !list.contains("MQ02"));
        // Each pair gives the summary title of the ledger's form and the action whose success page
        // it must answer with.
        for (String[] ledger : new String[][] {{"stock ledger", "UIVsMarkStorageQuery"}, {"use ledger", "UIVsMarkUseQuery"}}) {
            list = forward(submit(menu, "<summary>" + ledger[0] + "</summary>", "VisaCode", "MQ01"), ledger[1], "success");
            assertTrue(list, list.contains("Menu invoice") && !list.contains("Other invoice"));
        }
        // the reports' first queries, not their next pages
        forward(submit(menu, "<summary>un-filed stubs by institution</summary>", "UserCode", COM, "UserName", "Head office"),
                "UINoDossierQueryByInstitution", "query");
        list = forward(submit(menu, "<summary>inventory by institution</summary>", "UserCode", COM, "VisaCode", "MQ01"),
                "UIVisaInventoryQueryByInstitution", "query");
        assertTrue(list, list.contains("Menu invoice") && !list.contains("Other invoice"));
        // This report takes two steps: the menu form answers a query page, whose own form is then
        // submitted with the type name to get the list. The query page is kept so it can be
        // submitted again below.
        String query = forward(submit(menu, "<summary>detail by institution</summary>", "UserCode", COM, "StartDate", "2000-01-01",
                "EndDate", "2099-12-31"), "UIProvideStorageQueryDetailByInstitution", "query");
        list = forward(submit(query, "<form", "visaName", "Menu invoice"), "UIProvideStorageQueryDetailByInstitution", "list");
        // Ranges print as start-end; the MQ02 range 11 to 20 must not appear, since the name
        // selects only MQ01.
        assertTrue(list, list.contains(serial(1) + "-" + serial(10)) && !list.contains(serial(11) + "-" + serial(20)));
        // a name with a quote and a colon
        newType("MQ03", "O'Brien: invoice", "0");
        stockIn("MQ03", "O'Brien: invoice", "0", 21, 30);
        // The name with the quote and colon still has to match, listing the MQ03 range 21 to 30
        // from the same query page.
        list = forward(submit(query, "<form", "visaName", "O'Brien: invoice"), "UIProvideStorageQueryDetailByInstitution", "list");
        assertTrue(list, list.contains(serial(21) + "-" + serial(30)));
    }

    @Test
    public void rowFormsSendTheRowsTheirFacadesRead() throws Exception {
        // issue unnumbered to a branch: row 0 of its lines is the template
        String batch = noMarkStock("MR01", "Menu receipt", 100);
        // Places the branch under the root in the level tree, as the accepter of the issue.
        branch();
        forward(submit(menu, "<summary>issue unnumbered to a branch</summary>", "PressBatchNo", batch,
                "vsProvideAccepterCode", BRANCH, "vsProvideProviderCode", COM, "vsProvideQuantity", "5",
                "vsProvideVisaCode", "MR01", "vsProvideVisaName", "Menu receipt"), "UINoMarkComProvideInput", "success");
        // Five of the hundred reach the branch's row in VsNoMark.
        assertEquals("5", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'MR01' AND UserCode = ?", BRANCH));
    }

    @Test
    public void typeMappingsSavedAndDeletedFromTheirPages() throws Exception {
        branch();
        // With an empty company, saveType drops the last four form entries, so the type starts
        // without a company mapping and the mapping checked below is the one made from its page.
        forward(saveType("MC01", "Menu mapping", "0", ""), "UIVsCodeSave", "success");
        // The menu form opens the input page, and the form of that page then saves the mapping of
        // MC01 to the branch.
        String page = forward(submit(menu, "<summary>type to company</summary>"), "UIVsComConfig", "input");
        forward(submit(page, "<form", "vsCodeCompanyVisaCode", "MC01", "visaCodeName", "Menu mapping",
                "vsCodeCompanyComCode", BRANCH, "comCodeName", "Branch"), "UIVsComConfig", "success");
        assertEquals(BRANCH, value("SELECT ComCode FROM VsCodeCompany WHERE VisaCode = 'MC01'"));

        page = forward(submit(menu, "<summary>type to business</summary>"), "UIVsBusinessConfig", "input");
        // The business mapping is keyed by type, risk code, certificate type, company and ration
        // type.
        forward(submit(page, "<form", "vsCodeSetVisaCode", "MC01", "vsCodeSetVisaName", "Menu mapping",
                "vsCodeSetRiskCode", "0601", "certiType", "P", "vsCodeSetComCode", COM, "vsCodeSetComName", "Head office",
                "vsCodeSetRationType", "1"), "UIVsBusinessConfig", "success");
        assertEquals("1", value("SELECT ValidStatus FROM VsCodeSet WHERE VisaCode = 'MC01' AND RiskCode = '0601' AND CertiType = 'P'"));
        // The list job goes through its conditions page twice: the menu form answers with it, and
        // resubmitting its conditions form lists the mapping by name.
        String list = forward(submit(menu, "type to business: list", "certiType", "P"), "UIVsBusinessConfig", "conditions");
        list = forward(submit(list, "value=\"conditions\""), "UIVsBusinessConfig", "conditions");
        assertTrue(list, list.contains("Menu mapping"));
        // The delete button sends the key of the row; afterwards no VsCodeSet row of MC01 for that
        // risk code is left.
        forward(submit(list, "value=\"delete\"", "riskCode", "0601", "certiType", "P", "comCode", COM, "rationType", "1"),
                "UIVsBusinessConfig", "success");
        assertEquals(0, count("SELECT * FROM VsCodeSet WHERE VisaCode = 'MC01' AND RiskCode = '0601'"));
    }

    @Test
    public void queryFormsOfRequestsAndIssuesKeepTheFilter() throws Exception {
        // Issues are written straight into VsProvide: the first is of kind F and found by the
        // numbered issues query, the second is of kind 1 and found by the unnumbered one. Both
        // have an input date inside the range queried.
        String provide = "INSERT INTO VsProvide (ProvideID, VisaCode, VisaName, Quantity, VisaKind, ProviderType, ProviderCode, AccepterType, AccepterCode,"
                + " AccepterComCode, ApproverCode, SettledFlag, ConfirmStatus, OperatorCode, InputDate) VALUES (?, 'MF01', 'Menu filter', 1, ?, '0', ?, '1', ?, ?, ?, '0', '0', ?, ?)";
        execute(provide, "P-MENU-1", "F", COM, USER, COM, USER, USER, java.sql.Date.valueOf("2026-12-10"));
        execute(provide, "P-MENU-2", "1", COM, USER, COM, USER, USER, java.sql.Date.valueOf("2026-12-10"));
        // With MF01 each query lists its issue, and with the unknown code NOSUCH it lists neither,
        // which shows the type code from the form reaches the query.
        for (String code : new String[] {"MF01", "NOSUCH"}) {
            String list = forward(submit(menu, "<summary>issues: query</summary>", "vsProvideVisaCode", code,
                    "vsStartProvideInputDate", "2026-12-01", "vsEndProvideInputDate", "2026-12-31"), "UIVsProvideQuery", "result");
            assertEquals(list, code.equals("MF01"), list.contains("P-MENU-1"));
            list = forward(submit(menu, "<summary>unnumbered issues: query</summary>", "vsProvideVisaCode", code), "UINoMarkProvideQuery", "result");
            assertEquals(list, code.equals("MF01"), list.contains("P-MENU-2"));
        }
    }
}

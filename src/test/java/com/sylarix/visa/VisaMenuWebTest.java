package com.sylarix.visa;

import com.sylarix.test.WebAppServer;
import org.junit.Before;
import org.junit.Test;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Jobs started from the forms of the menu /visa/index.jsp and of the pages they answer with, filled in as a user would. */
public class VisaMenuWebTest {
    private String menu;

    @Before
    public void logOn() throws Exception {
        logon();
        menu = WebAppServer.request("/visa/index.jsp", null);
    }

    @Test
    public void firstQueriesOfTheStatisticsKeepTheFilter() throws Exception {
        newType("MQ01", "Menu invoice", "0");
        newType("MQ02", "Other invoice", "0");
        stockIn("MQ01", "Menu invoice", "0", 1, 10);
        stockIn("MQ02", "Other invoice", "0", 11, 20);
        String list = forward(submit(menu, "<summary>in quantity</summary>", "visaCode", "MQ01", "comCode", COM),
                "UIMarkInQuantity", "success");
        assertTrue(list, list.contains(serial(7)) && !list.contains("MQ02"));
        list = forward(submit(menu, "<summary>status statistics</summary>", "VisaCode", "MQ01", "UnUsedVisaStatus", "01"),
                "UIMarkStatusStat", "success");
        assertTrue(list, list.contains("<td>10.0</td>") && list.contains("Menu invoice") && !list.contains("Other invoice"));
        list = forward(submit(menu, "<summary>status by section</summary>", "visaCode", "MQ01", "userCode", COM,
                "visaStatus", "01"), "UIMarkStatusStatSection", "success");
        assertTrue(list, list.contains(serial(10)) && !list.contains("MQ02"));
        list = forward(submit(menu, "<summary>status detail</summary>", "visaCode", "MQ01", "userCode", COM, "visaStatus", "01",
                "startVisaSerialNo", serial(3), "endVisaSerialNo", serial(5)), "UIMarkStatusStatDetail", "success");
        assertTrue(list, list.contains(serial(4)) && !list.contains(serial(6)) && !list.contains("MQ02"));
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
        list = forward(submit(menu, "<summary>detail by institution</summary>", "UserCode", COM, "StartDate", "2000-01-01",
                "EndDate", "2099-12-31"), "UIProvideStorageQueryDetailByInstitution", "query");
        list = forward(submit(list, "<form", "visaName", "Menu invoice"), "UIProvideStorageQueryDetailByInstitution", "list");
        assertTrue(list, list.contains(serial(1) + "-" + serial(10)) && !list.contains(serial(11) + "-" + serial(20)));
    }

    @Test
    public void rowFormsSendTheRowsTheirFacadesRead() throws Exception {
        // issue unnumbered to a branch: row 0 of its lines is the template
        String batch = noMarkStock("MR01", "Menu receipt", 100);
        branch();
        forward(submit(menu, "<summary>issue unnumbered to a branch</summary>", "accepterType", "0", "PressBatchNo", batch,
                "providerType", "0", "vsProvideAccepterCode", BRANCH, "vsProvideProviderCode", COM, "vsProvideQuantity", "5",
                "vsProvideVisaCode", "MR01", "vsProvideVisaName", "Menu receipt", "vsProvideVisaKind", "1"),
                "UINoMarkComProvideInput", "success");
        assertEquals("5", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'MR01' AND UserCode = ?", BRANCH));

        // the invoice prints read their rows from row 0: a premium, a pre-issued one and its reissue once annulled
        newType("MP01", "Menu invoice", "0");
        stockIn("MP01", "Menu invoice", "0", 1, 10);
        inHand("MP01", 1, 10);
        execute("INSERT INTO PrpJpayRefRec (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PayRefTimes, RiskCode, Currency1,"
                + " Currency2, PlanFee, PayRefFee) VALUES ('P', 'MP-1', 'MP-1', 1, 'R10', 1, '0501', 'CNY', 'CNY', 100, 100)");
        execute("INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PlanFee, PayRefFee, RealPayRefFee,"
                + " Currency1, ComCode, RiskCode) VALUES ('P', 'MP-2', 'MP-2', 1, 'R10', 100, 0, 0, 'CNY', ?, '0501')", COM);
        print("premium invoice PDF", "MP-1", 1);
        assertEquals(serial(1), value("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiNo = 'MP-1'"));
        print("pre-issued invoice PDF", "MP-2", 2);
        assertEquals("04", status("MP01", 2));
        String annul = forward(submit(menu, "<summary>annul</summary>", "UIAction", "init"), "UIAnnulBeforeInput", "init");
        forward(submit(annul, "<form", "annulType", "1", "Quantity", "1", "visaStatus", "04", "vsCodeVisaKind", "F",
                "vsProvideStartSerialNo", serial(2), "vsProvideEndSerialNo", serial(2), "vsUnUsedMarkUseDate", "2026-12-17",
                "vsUnUsedMarkVisaCode", "MP01"), "UIAnnulInput", "success");
        print("reissue invoice PDF", "MP-2", 3);
        assertEquals(serial(3), value("SELECT VisaSerialNo FROM PrpJpayRefRec WHERE CertiNo = 'MP-2'"));
    }

    /** one policy's invoice printed from a form of the menu on the given invoice (the one before it is the one reissued) */
    private void print(String form, String certiNo, long invoice) throws Exception {
        String pdf = submit(menu, "<summary>" + form + "</summary>", "check", certiNo, "checkFlag", "Y", "CertiNo", certiNo,
                "CertiType", "P", "SerialNo", "1", "PayRefReason", "R10", "PayRefTimes", "1", "RiskCode", "0501", "PlanFee", "100",
                "PayRefFee", "100", "Currency1", "CNY", "Currency2", "CNY", "Currency", "CNY", "AppliName", "Li", "PayRefName", "Li",
                "SumPayRefFee", "100", "InvoiceType", "1", "QueryType", "1", "VisaCode", "MP01", "VisaCodeIndex", "MP01",
                "VisaName", "Menu invoice", "VisaHandlerCode", USER, "InvoiceNo", serial(invoice), "VisaSerialNo", serial(invoice),
                "preVisaSerialNo", serial(invoice - 1));
        assertTrue(pdf.substring(0, Math.min(300, pdf.length())), pdf.startsWith("200\n%PDF"));
    }

    @Test
    public void issueToStaffStartedFromTheMenu() throws Exception {
        newType("MI01", "Menu issue", "0");
        stockIn("MI01", "Menu issue", "0", 1, 50);
        String page = forward(submit(menu, "<summary>issue to staff</summary>"), "UIVsProvideBeforeInput", "success");
        forward(submit(page, "<form", "vsProvideVisaCode", "MI01", "vsProvideVisaName", "Menu issue",
                "vsProvideStartSerialNo", serial(1), "vsProvideEndSerialNo", serial(10), "vsProvideQuantity", "10",
                "vsCallBackEndDate", "2027-03-31", "providerType", "0", "accepterType", "1", "vsProvideAccepterCode", USER,
                "vsProvideAccepterName", USER), "UIVsProvideInput", "success");
        assertEquals("10", value("SELECT Quantity FROM VsProvide WHERE VisaCode = 'MI01' AND AccepterCode = ?", USER));
        assertEquals(10, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'MI01' AND VisaStatus = '02'"));
    }

    @Test
    public void typeMappingsSavedAndDeletedFromTheirPages() throws Exception {
        branch();
        forward(saveType("MC01", "Menu mapping", "0", ""), "UIVsCodeSave", "success");
        String page = forward(submit(menu, "<summary>type to company</summary>"), "UIVsComConfig", "input");
        forward(submit(page, "<form", "UIAction", "inputSave", "vsCodeCompanyVisaCode", "MC01", "visaCodeName", "Menu mapping",
                "vsCodeCompanyComCode", BRANCH, "comCodeName", "Branch"), "UIVsComConfig", "success");
        assertEquals(BRANCH, value("SELECT ComCode FROM VsCodeCompany WHERE VisaCode = 'MC01'"));

        page = forward(submit(menu, "<summary>type to business</summary>"), "UIVsBusinessConfig", "input");
        forward(submit(page, "<form", "UIAction", "inputSave", "vsCodeSetVisaCode", "MC01", "vsCodeSetVisaName", "Menu mapping",
                "vsCodeSetRiskCode", "0601", "certiType", "P", "vsCodeSetComCode", COM, "vsCodeSetComName", "Head office",
                "vsCodeSetRationType", "1", "validStatus", "1"), "UIVsBusinessConfig", "success");
        String list = forward(submit(page, "<form", "UIAction", "conditions", "certiType", "P"), "UIVsBusinessConfig", "conditions");
        list = forward(submit(list, "</form>", "certiType", "P"), "UIVsBusinessConfig", "conditions");
        assertTrue(list, list.contains("Menu mapping"));
        forward(submit(list, "<form", "UIAction", "delete", "riskCode", "0601", "certiType", "P", "comCode", COM, "rationType", "1"),
                "UIVsBusinessConfig", "success");
        assertEquals(0, count("SELECT * FROM VsCodeSet WHERE VisaCode = 'MC01' AND RiskCode = '0601'"));
    }

    @Test
    public void queryFormsOfRequestsAndIssuesKeepTheFilter() throws Exception {
        String draw = "INSERT INTO VsDraw (DrawID, VisaCode, VisaKind, ProviderType, ProviderCode, AccepterType, AccepterCode,"
                + " OperateStatus, OperatorCode) VALUES (?, 'MF01', ?, '0', ?, '1', ?, '0', ?)";
        execute(draw, "D-MENU-1", "0", COM, USER, USER);
        execute(draw, "D-MENU-2", "1", COM, USER, USER);
        String provide = "INSERT INTO VsProvide (ProvideID, VisaCode, VisaKind, ProviderType, ProviderCode, AccepterType, AccepterCode,"
                + " AccepterComCode, ApproverCode, SettledFlag, ConfirmStatus, OperatorCode) VALUES (?, 'MF01', ?, '0', ?, '1', ?, ?, ?, '0', '0', ?)";
        execute(provide, "P-MENU-1", "F", COM, USER, COM, USER, USER);
        execute(provide, "P-MENU-2", "1", COM, USER, COM, USER, USER);
        String[][] forms = {{"draw requests: query", "vsDrawVisaCode", "D-MENU-1", "UIVsDrawQuery", "result"},
                {"unnumbered draw requests: query", "vsDrawVisaCode", "D-MENU-2", "UINoMarkDrawQuery", "result"},
                {"printing orders: show", "vsDrawVisaCode", "D-MENU-1", "UIVsDrawPrintQuery", "applylist"},
                {"issues: query", "vsProvideVisaCode", "P-MENU-1", "UIVsProvideQuery", "result"},
                {"unnumbered issues: query", "vsProvideVisaCode", "P-MENU-2", "UINoMarkProvideQuery", "result"}};
        for (String[] f : forms) {
            for (String code : new String[] {"MF01", "NOSUCH"}) {
                String list = forward(submit(menu, "<summary>" + f[0] + "</summary>", f[1], code, "vsDrawProviderType", "0",
                        "vsDrawAccepterType", "1", "vsDrawOperateStatus", "0"), f[3], f[4]);
                assertEquals(list, code.equals("MF01"), list.contains(f[2]));
            }
        }
    }
}

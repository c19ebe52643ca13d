/*
 * Drives the set-up screens of the web application over HTTP and checks each step twice, in the
 * page that comes back and in the rows left in the database. Each step submits a form taken from
 * the page before it, so every test is a chain that starts at the menu fetched before each test.
 * forward is given the handler and outcome expected of each reply. Refusals are matched by the
 * message text on the page. Each test makes its own codes, SA01 to SA04, and depends on the rows
 * its earlier steps left.
 */
package com.sylarix.visa;

import com.sylarix.test.WebAppServer;
import org.junit.Before;
import org.junit.Test;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Set-up jobs of documents and invoices: document types and their mappings, level tree, issue limits, printing houses, codes, locks. */
public class VisaSetupWebTest {
    /**
     * The menu page is fetched fresh for each test, and every chain of submits in a test starts
     * from it.
     */
    private String menu;

    @Before
    public void logOn() throws Exception {
        logon();
        // The menu is requested only after logon, inside the same per-test set-up.
        menu = WebAppServer.request("/visa/index.jsp", null);
    }

    @Test
    public void documentTypeWithItsCompanyMappings() throws Exception {
        String page = forward(submit(menu, "<summary>document types: new</summary>"), "UIVsCodeIni", "inputNew");
        // The fields and values come in pairs. Saving registers COM as both the type's company and
        // its company mapping, and the three queries below find those rows.
        String[] type = {"vsCodeVisaCode", "SA01", "vsCodeVisaName", "Setup receipt", "vsCodeReleaseDate", "2026-01-01",
                "vsCodeStartUseDate", "2026-01-01", "vsCodeEndUseDate", "2030-12-31", "vsCodeComCode", COM,
                "vsCodeComName", "Head office", "vsCodeCompanyComCode", COM, "vsCodeCompanyComName", "Head office"};
        // A copy is passed each time, so the array is still as written when the duplicate is
        // submitted below.
        forward(submit(page, "<form", type.clone()), "UIVsCodeSave", "success");
        assertEquals("Setup receipt", value("SELECT VisaName FROM VsCode WHERE VisaCode = 'SA01' AND ValidStatus = '1' AND VisaKind = '0'"));
        assertEquals(COM, value("SELECT ComCode FROM VsCodeCompany WHERE VisaCode = 'SA01'"));
        // Exactly one business mapping row is written for the new type.
        assertEquals(1, count("SELECT * FROM VsCodeSet WHERE VisaCode = 'SA01'"));
        // Submitting the same code again is refused with the existing-record message.
        refused(submit(page, "<form", type.clone()), "已存在");
        String list = forward(submit(menu, "<summary>document types: show</summary>", "VisaCode", "SA01"), "UIVsCodeQuery", "show");
        assertTrue(list, list.contains("Setup receipt"));
        // the type changed to another risk code keeps its business mapping under the new code
        list = forward(submit(menu, "<summary>document types: change</summary>", "VisaCode", "SA01"), "UIVsCodeQuery", "update");
        // The change page for SA01 is opened from the list. Its RiskCode field is erased before
        // 0301 is typed, so 0301 is the only value sent, and the mapping row takes it.
        page = forward(submit(list, "<form", "visaCode", "SA01"), "UIVsCodeIni", "update");
        forward(submit(WebAppServer.erase(page, "RiskCode"), "<form", "RiskCode", "0301"), "UIVsCodeSave", "success");
        assertEquals("0301", value("SELECT RiskCode FROM VsCodeSet WHERE VisaCode = 'SA01'"));

        // a type already used by the whole company takes no further company
        page = forward(submit(menu, "<summary>type to company</summary>"), "UIVsComConfig", "input");
        // SA01 was mapped to COM above, so giving it to BRANCH as well is refused.
        refused(submit(page, "<form", "vsCodeCompanyVisaCode", "SA01", "visaCodeName", "Setup receipt",
                "vsCodeCompanyComCode", BRANCH, "comCodeName", "Branch"), "全辖");
        // a type without company is given to the branch, listed, and taken away again
        branch();
        // SA02 is saved with no company, so nothing stands in the way of the branch mapping.
        forward(saveType("SA02", "Branch receipt", "0", ""), "UIVsCodeSave", "success");
        forward(submit(page, "<form", "vsCodeCompanyVisaCode", "SA02", "visaCodeName", "Branch receipt",
                "vsCodeCompanyComCode", BRANCH, "comCodeName", "Branch"), "UIVsComConfig", "success");
        assertEquals(1, count("SELECT * FROM VsCodeCompany WHERE VisaCode = 'SA02'"));
        assertEquals(BRANCH, value("SELECT ComCode FROM VsCodeCompany WHERE VisaCode = 'SA02'"));
        list = forward(submit(menu, "type to company: list", "visaCode", "SA02"), "UIVsComConfig", "conditions");
        assertTrue(list, list.contains(BRANCH));
        // The delete button on the list row removes the only mapping, leaving no row for SA02.
        forward(submit(list, "value=\"delete\"", "visaCode", "SA02", "comCode", BRANCH), "UIVsComConfig", "success");
        assertEquals(0, count("SELECT * FROM VsCodeCompany WHERE VisaCode = 'SA02'"));
    }

    @Test
    public void levelTreeIssueLimitsAndPrintingHouses() throws Exception {
        branch();
        String tree = forward(submit(menu, "<summary>management levels</summary>"), "UILevelSetBeforeInput", "success");
        // The branch node is picked at level 2. The person added under it is stored one level
        // deeper, at 3, as the next assertion shows.
        String node = forward(submit(tree, "<form", "comcode", BRANCH, "comname", "Branch", "levelno", "2"), "UILevelSetInputInit", "input");
        forward(submit(node, "value=\"add a person\"", "vsLevelUnitCode", "clerkS", "vsLevelUnitName", "Clerk S"), "UILevelSetAdd", "success");
        assertEquals(BRANCH, value("SELECT ComCode FROM VsInvoiceLevel WHERE UnitType = '1' AND UnitCode = 'clerkS'"));
        assertEquals("3", value("SELECT LevelNo FROM VsInvoiceLevel WHERE UnitType = '1' AND UnitCode = 'clerkS'"));
        // a person is placed once
        node = forward(submit(tree, "<form", "comcode", COM, "comname", "Head office", "levelno", "1"), "UILevelSetInputInit", "input");
        // clerkS already sits under the branch, so adding him under head office is refused.
        refused(submit(node, "value=\"add a person\"", "vsLevelUnitCode", "clerkS", "vsLevelUnitName", "Clerk S"), "已经配置");

        // the person placed under the branch gets an issue limit, once
        newType("SA03", "Limited receipt", "0");
        String limit = forward(submit(menu, "<summary>issue limits</summary>"), "UIVsLimit", "input");
        // The limit of 20 is stored with user type 1 for the person clerkS on the new type SA03.
        String[] clerk = {"vsLimitVisaCode", "SA03", "vsLimitVisaName", "Limited receipt", "vsLimitUserCode", "clerkS",
                "vsLimitUserName", "Clerk S", "vsLimitProvidelimit", "20"};
        forward(submit(limit, "<form", clerk.clone()), "UIVsLimit", "success");
        assertEquals("20", value("SELECT Providelimit FROM VsLimit WHERE VisaCode = 'SA03' AND UserType = '1' AND UserCode = 'clerkS'"));
        // An identical second limit is refused.
        refused(submit(limit, "<form", clerk.clone()), "已经存在");
        // the operator is nobody's subordinate
        refused(submit(limit, "<form", "vsLimitVisaCode", "SA03", "vsLimitVisaName", "x", "vsLimitUserCode", USER,
                "vsLimitUserName", "Administrator", "vsLimitProvidelimit", "60"), "下级");
        String list = forward(submit(menu, "issue limits: list", "visaCode", "SA03"), "UIVsLimit", "conditions");
        assertTrue(list, list.contains("clerkS"));
        // of two rows sent for deletion, the one without a user is skipped and the other one deleted
        execute("INSERT INTO VsLimit (VisaCode, UserType, UserCode) VALUES ('SA04', '1', 'clerkS')");
        // Rows are read by position because the names repeat. Row one is all empty. Row two has
        // type 1 and SA03 but no user, so it is skipped. Row three, clerkS with SA04, is deleted.
        // LISTAGG over clerkS's rows therefore returns SA03 alone.
        forward(post("UIVsLimit", "UIAction", "delete", "userCode", "", "userType", "", "visaCode", "", "userCode", "",
                "userType", "1", "visaCode", "SA03", "userCode", "clerkS", "userType", "1", "visaCode", "SA04"), "UIVsLimit", "success");
        assertEquals("SA03", value("SELECT LISTAGG(VisaCode) FROM VsLimit WHERE UserCode = 'clerkS'"));

        String printery = forward(submit(menu, "<summary>printing houses</summary>"), "UIVsPrintery", "input");
        forward(submit(printery, "<form", "vsPrinteryPrinteryCode", "PS1", "vsPrinteryPrinteryName", "City Press",
                "vsPrinteryPostAddress", "1 Street", "vsPrinteryPostCode", "100000", "vsPrinteryLinkerName", "Li",
                "vsPrinteryPhoneNumber", "123"), "UIVsPrintery", "success");
        list = forward(submit(menu, "printing houses: list", "printerycode", "PS1"), "UIVsPrintery", "conditions");
        assertTrue(list, list.contains("City Press"));
        // The change button reopens the stored house with its values filled in.
        printery = forward(submit(list, "value=\"change\"", "printerycode", "PS1"), "UIVsPrintery", "input");
        // the change page starts from the stored house: only the name is typed, the rest is kept
        forward(submit(WebAppServer.erase(printery, "vsPrinteryPrinteryName"), "<form", "vsPrinteryPrinteryName", "City Press Ltd"), "UIVsPrintery", "success");
        // The five stored fields are joined with bars so a single query shows that only the name
        // changed.
        assertEquals("City Press Ltd|1 Street|100000|Li|123", value("SELECT PrinteryName || '|' || PostAddress || '|' || PostCode || '|' || LinkerName"
                + " || '|' || PhoneNumber FROM VsPrintery WHERE PrinteryCode = 'PS1' AND ValidStatus = '1'"));
    }

    @Test
    public void codeTablesAndInvoiceLocks() throws Exception {
        // The VisaLoseReason table is listed first, and its new button opens the insert page.
        String list = forward(submit(menu, "<summary>code tables</summary>", "prpDcodeCodeType", "VisaLoseReason"), "UIPrpDcode", "query");
        String page = forward(submit(list, "value=\"new\""), "UIPrpDcode", "prepareInsert");
        // S9 is sent with risk code 0000 and is stored as valid.
        forward(submit(page, "<form", "prpDcodeCodeCode", "S9", "prpDcodeCodeCName", "Burnt", "prpDcodeCodeEName", "Burnt",
                "prpDcodeNewCodeCode", "S9", "permitRiskCode", "0000"), "UIPrpDcode", "insert");
        assertEquals("Burnt", value("SELECT CodeCName FROM PrpDcode WHERE CodeType = 'VisaLoseReason' AND CodeCode = 'S9' AND ValidStatus = '1'"));
        // a code without risk codes gets no risk rows
        forward(submit(page, "<form", "prpDcodeCodeCode", "S8", "prpDcodeCodeCName", "Wet", "prpDcodeCodeEName", "Wet",
                "prpDcodeNewCodeCode", "S8"), "UIPrpDcode", "insert");
        assertEquals("Wet", value("SELECT CodeCName FROM PrpDcode WHERE CodeType = 'VisaLoseReason' AND CodeCode = 'S8'"));
        assertEquals(0, count("SELECT * FROM PrpDcodeRisk WHERE CodeCode = 'S8'"));
        list = forward(submit(menu, "<summary>code tables</summary>", "prpDcodeCodeType", "VisaLoseReason"), "UIPrpDcode", "query");
        assertTrue(list, list.contains("Burnt"));
        // the loss screen offers the loss reasons
        String lose = forward(post("UILoseBeforeInput"), "UILoseBeforeInput", "init");
        assertTrue(lose, lose.contains("Burnt"));

        page = forward(submit(menu, "<summary>invoice locks</summary>"), "PrpJinvoiceLocked", "prepareInsert");
        // A lock is entered for agent AGS1 under agreement AGR1, and the stored row reads locked
        // status 1.
        forward(submit(page, "<form", "SettleType", "1", "Handler1Code", USER, "AgentCode", "AGS1", "AgreementNo", "AGR1"),
                "PrpJinvoiceLocked", "insert");
        assertEquals("1", value("SELECT LockedStatus FROM PrpJinvoiceLocked WHERE AgentCode = 'AGS1' AND AgreementNo = 'AGR1'"));
    }
}

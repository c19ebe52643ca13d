/*
 * Drives the document jobs end to end through the web pages. Each test logs on and opens the menu,
 * then follows a form from it, posts it, and checks the next page and the rows it left with SQL
 * counts and values. Every menu submit starts from the menu text read before the test, so logOn
 * must run first. Two private helpers post the steps of other jobs so that later steps have
 * documents to work on: use posts a used or annulled range, and noMarkInHand issues unnumbered
 * pieces to the user.
 */
package com.sylarix.visa;

import com.sylarix.sysframework.reference.AppConfig;
import org.junit.Before;
import org.junit.Test;

import com.sylarix.test.WebAppServer;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/**
 * Taking documents back (numbered and unnumbered), cancellation settlement, unnumbered annul and write-off, stub hand-in
 * with its confirmation, destruction and lists, archiving; each from the menu and the pages it leads to.
 */
public class VisaRecycleWebTest {
    /**
     * Page text of the document menu, read again before every test. The menu submits pass it
     * together with a summary marker that names the form to send.
     */
    private String menu;

    /**
     * Logs on before the menu request, so the menu is read for a logged-on user and no test sees
     * another test's page.
     */
    @Before
    public void logOn() throws Exception {
        logon();
        menu = WebAppServer.request("/visa/index.jsp", null);
    }

    /** one row of a use screen of another job (row 0 of the page's lists is its template), posted as it sends it */
    private static String use(String action, String code, long start, long end, String status) throws Exception {
        // Each field name is posted twice. The first, empty set fills template row 0 and the
        // second carries the real row. Quantity is end - start + 1, so a range of 1..10 posts 10.
        return post(action, "vsUnUsedMarkVisaCode", "", "vsUnUsedMarkVisaName", "", "vsProvideStartSerialNo", "",
                "vsProvideEndSerialNo", "", "Quantity", "", "visaStatus", "", "BusinessNo", "", "LoseReason", "",
                "vsUnUsedMarkVisaCode", code, "vsUnUsedMarkVisaName", "Doc " + code, "vsProvideStartSerialNo", serial(start),
                "vsProvideEndSerialNo", serial(end), "Quantity", String.valueOf(end - start + 1), "visaStatus", status,
                "BusinessNo", "POL-2", "LoseReason", "", "vsCodeVisaKind", "F", "vsUnUsedMarkUseDate", "2026-12-17",
                "InputTime", "2026-12-17", "OperatorCode", USER, "vsExhaustHandlerCode", USER, "remark", USER, "annulType", "1");
    }

    /** the unnumbered issue of another job: the given quantity from the company's stock to the logged-on user */
    private static void noMarkInHand(String code, String name, long quantity) throws Exception {
        // Stocks 100 pieces first and keeps the batch number that comes back, because the issue
        // form must name it in PressBatchNo. The tests here take 50 and 20 of those 100.
        String batch = noMarkStock(code, name, 100);
        // As in use, the fields come first empty for the template row and then filled. The issue
        // goes from COM (providerType 0) to USER (accepterType 1), and the reply must forward to
        // success.
        forward(post("UINoMarkProvideInput", "vsProvideQuantity", "", "PressBatchNo", "", "settledFlag", "",
                "vsProvideSettleAmount", "", "vsProvideCalcUnitQuantity", "", "vsProvideOperateExplain", "",
                "vsProvideQuantity", String.valueOf(quantity), "PressBatchNo", batch, "settledFlag", "0",
                "vsProvideSettleAmount", "10", "vsProvideCalcUnitQuantity", "1", "vsProvideOperateExplain", "", "vsProvideVisaCode", code,
                "vsProvideVisaName", name, "vsProvideDrawID", AppConfig.get("sysconst.NONENULL"), "providerType", "0",
                "vsProvideProviderCode", COM, "accepterType", "1", "vsProvideAccepterCode", USER, "vsProvideAccepterName", USER,
                "vsProvideVisaKind", "1", "vsProvideInputDate", "2026-12-17", "InputTime", "2026-12-17 10:00:00"),
                "UINoMarkProvideInput", "success");
    }

    @Test
    public void numberedRecycleRegisteredConfirmedAndDeleted() throws Exception {
        // Stocks serials 1..60 and puts 1..40 in the clerk's hand, so both ranges taken back below
        // lie inside what the clerk holds.
        newType("RC01", "Recycle invoice", "0");
        stockIn("RC01", "Recycle invoice", "0", 1, 60);
        inHand("RC01", 1, 40);

        // 31..35, then 36..38 go back from the clerk to the centre
        for (long[] range : new long[][] {{31, 35}, {36, 38}}) {
            // The register page is opened again for each range, so each save starts from a fresh
            // form.
            String page = forward(submit(menu, "<summary>recycle: register</summary>"), "UIRecycleRegistInputIni", "success");
            // The posted quantity matches its range: 5 for 31..35 and 3 for 36..38.
            forward(submit(page, "<form", "vsRecycleVisaCode", "RC01", "vsRecycleVisaName", "Recycle invoice",
                    "vsRecycleStartSerialNo", serial(range[0]), "vsRecycleEndSerialNo", serial(range[1]),
                    "vsRecycleQuantity", String.valueOf(range[1] - range[0] + 1), "vsRecycleVisaStatus", "03",
                    "vsRecycleRecycleExplain", "left over", "vsRecycleSubmitDate", "2026-12-17"), "UIRecycleRegistSave", "success");
        }
        // The two registrations together put 5 + 3 = 8 VsMark serials into status 08.
        assertEquals(8, count("SELECT * FROM VsMark WHERE VisaCode = 'RC01' AND VisaStatus = '08'"));
        // Each recycle id is looked up by its start serial, so ids[0] is 31..35 and ids[1] is
        // 36..38. The loop below relies on this order.
        String[] ids = {value("SELECT RecycleID FROM VsRecycle WHERE VisaCode = 'RC01' AND StartSerialNo = ?", serial(31)),
                value("SELECT RecycleID FROM VsRecycle WHERE VisaCode = 'RC01' AND StartSerialNo = ?", serial(36))};
        // the lists of the menu find them by their numbers, and lead to the one taken back
        String list = forward(submit(menu, "<summary>invoice cancellations</summary>", "StartSerialNo", serial(31)),
                "UIInvoiceCancelQuery", "InvoiceCancelQueryList");
        assertTrue(list, list.contains(ids[0]) && !list.contains(ids[1]));
        // Filtered by type and by a date window around the submit date. Opening ids[0] from the
        // list shows the explanation that was posted with it.
        list = forward(submit(menu, "<summary>recycle: list</summary>", "VisaCode", "RC01", "vsStartExhaustInputDate", "2026-12-01",
                "vsEndExhaustInputDate", "2026-12-31"), "UIRecycleQueryInput", "RecycleQueryList");
        assertTrue(forward(submit(list, "<form", "recycleID", ids[0]), "UIRecycleInputIni", "show").contains("left over"));
        // the centre confirms 31..35 and deletes 36..38
        for (int i = 0; i < ids.length; i++) {
            // editType names both the menu summary and the forward expected from the query and
            // from the detail page.
            String editType = i == 0 ? "confirm" : "delete";
            list = forward(submit(menu, "<summary>recycle: " + editType + "</summary>", "StartSerialNo", serial(31 + 5 * i)),
                    "UIRecycleQuery", editType);
            assertTrue(list, list.contains(ids[i]) && !list.contains(ids[1 - i]));
            String page = forward(submit(list, "<form", "recycleID", ids[i]), "UIRecycleInputIni", editType);
            // The detail page's form is sent unchanged; the mode it was opened in decides whether
            // it confirms or deletes.
            forward(submit(page, "<form"), "UIRecycleSave", "success");
        }
        // After confirm the record is 01 and its five serials are back in VsUnUsedMark under COM
        // with status 01.
        assertEquals("01", value("SELECT VisaStatus FROM VsRecycle WHERE RecycleID = ?", ids[0]));
        assertEquals(5, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'RC01' AND VisaStatus = '01' AND UserCode = ?"
                + " AND VisaSerialNo BETWEEN ? AND ?", COM, serial(31), serial(35)));
        // Delete removes the record and returns 36..38 in VsMark to status 03, the status they
        // held before the registration.
        assertEquals(0, count("SELECT * FROM VsRecycle WHERE RecycleID = ?", ids[1]));
        assertEquals(3, count("SELECT * FROM VsMark WHERE VisaCode = 'RC01' AND VisaStatus = '03' AND VisaSerialNo BETWEEN ? AND ?",
                serial(36), serial(38)));
    }

    /** a range whose middle was never stocked in is refused with that gap named, also when two stock records meet */
    @Test
    public void recycleOfARangeWithAGapNamesTheGap() throws Exception {
        newType("RG01", "Gap invoice", "0");
        // Two stock records, 1..10 and 11..20, meet without a gap. Serials 21..30 are never
        // stocked, and then 31..40 are.
        for (long[] range : new long[][] {{1, 10}, {11, 20}, {31, 40}}) {
            stockIn("RG01", "Gap invoice", "0", range[0], range[1]);
        }
        String page = forward(submit(menu, "<summary>recycle: register</summary>"), "UIRecycleRegistInputIni", "success");
        // The range 1..40 crosses both the joint between 10 and 11 and the unstocked part. The
        // refusal must name serial 21, so the joint of two records must not count as a gap.
        refused(submit(page, "<form", "vsRecycleVisaCode", "RG01", "vsRecycleVisaName", "Gap invoice",
                "vsRecycleStartSerialNo", serial(1), "vsRecycleEndSerialNo", serial(40), "vsRecycleQuantity", "40",
                "vsRecycleVisaStatus", "03", "vsRecycleSubmitDate", "2026-12-17"), serial(21));
    }

    @Test
    public void cancellationSettledAndFound() throws Exception {
        // Puts 20 serials of a new type in the clerk's hand.
        typeInHand("RS01", "Settled invoice", 20);
        // A limit row with 20 of 50 already issued to the user, so the effect of the cancellation
        // on ProvidedCount can be read back.
        execute("INSERT INTO VsLimit (VisaCode, VisaName, UserType, UserCode, UserName, ComCode, Providelimit, ProvidedCount, Flag)"
                + " VALUES (?, ?, '1', ?, ?, ?, 50, 20, '1')", "RS01", "Settled invoice", USER, USER, COM);
        String page = forward(submit(menu, "<summary>cancellation settlement</summary>"), "UICancelBeforeInput", "input");
        // Cancels serials 1..5, quantity 5, back to the same user.
        forward(submit(page, "<form", "vsCancelVisaCode", "RS01", "vsCancelVisaName", "Settled invoice", "vsCancelStartSerialNo", serial(1),
                "vsCancelEndSerialNo", serial(5), "vsCancelQuantity", "5", "vsCancelAccepterCode", USER, "vsCancelAccepterName", USER,
                "vsCancelCancelExplain", "torn"), "UICancelSave", "success");
        // 20 issued minus 5 cancelled leaves 15.
        assertEquals("15", value("SELECT ProvidedCount FROM VsLimit WHERE VisaCode = 'RS01'"));
        // Each of the five cancelled serials is flagged 1 in VsMark.
        assertEquals(5, count("SELECT * FROM VsMark WHERE VisaCode = 'RS01' AND VerifiedCancelFlag = '1'"));
        String id = value("SELECT CancelID FROM VsCancel WHERE VisaCode = 'RS01'");
        String list = forward(submit(menu, "<summary>cancellations: query</summary>", "VisaCode", "RS01"), "UICancelQuery", "success");
        assertTrue(list, list.contains(id));
        // The record opened from the query list is shown through UICancelBeforeInput in show mode,
        // with the explanation that was posted.
        assertTrue(forward(submit(list, "<form", "CancelID", id), "UICancelBeforeInput", "show").contains("torn"));
    }

    @Test
    public void stubsHandedInConfirmedDestroyedAndListed() throws Exception {
        typeInHand("RD01", "Stub invoice", 20);
        // 1..10 used: their stubs are refused until they are annulled
        forward(use("UIUsedInput", "RD01", 1, 10, "04"), "UIUsedInput", "success");
        String page = forward(submit(menu, "<summary>stub hand-in</summary>"), "UIDossierBeforeInput", "input");
        // The same hand-in fields serve every attempt. Each submit gets a clone, so a change made
        // to the passed array cannot reach the next attempt.
        String[] dossier = {"vsDossierVisaCode", "RD01", "vsDossierVisaName", "Stub invoice", "vsDossierStartSerialNo", serial(1),
                "vsDossierEndSerialNo", serial(10), "vsDossierQuantity", "10"};
        refused(submit(page, "<form", dossier.clone()), "预借发票"); // used, not yet paid
        forward(use("UIAnnulInput", "RD01", 1, 10, "04"), "UIAnnulInput", "success");
        // Accepted once the same range has been annulled through UIAnnulInput.
        forward(submit(page, "<form", dossier.clone()), "UIDossierSave", "success");
        String dossierNo = value("SELECT DossierNo FROM VsDossier WHERE VisaCode = 'RD01'");
        // The hand-in flags all ten serials 1 in VsMark.
        assertEquals(10, count("SELECT * FROM VsMark WHERE VisaCode = 'RD01' AND VerifiedCancelFlag = '1'"));
        // A second hand-in of the same range is refused with its own message.
        refused(submit(page, "<form", dossier.clone()), "不能重复上交存根");
        // A date window several years wide, so the hand-in is found whatever day the test runs.
        String list = forward(submit(menu, "<summary>stubs: query</summary>", "VisaCode", "RD01", "vsStartDossierInputDate", "2026-01-01",
                "vsEndDossierInputDate", "2030-12-31"), "UIDossierQuery", "success");
        assertTrue(list, list.contains(dossierNo));
        list = forward(submit(menu, "<summary>stub list print</summary>", "VisaCode", "RD01", "VisaName", "Stub invoice"),
                "UIDossierPrintQuery", "DossierPrintQueryList");
        assertTrue(list, list.contains(serial(10)));
        // Sends the print list's form. The reply must begin with 200 and a line break, then a PDF
        // header. The failure text shows at most its first 300 characters, and Math.min keeps a
        // shorter reply from making substring throw.
        String pdf = submit(list, "<form");
        assertTrue(pdf.substring(0, Math.min(pdf.length(), 300)), pdf.startsWith("200\n%PDF"));

        // confirmed, then destroyed: the stubs move to the history table, and the destruction lists show them
        list = forward(submit(menu, "<summary>stubs: confirm</summary>"), "UIDossierConfirmQuery", "DossierConfirmList");
        // Confirming goes through UIInvoiceDestroy and moves the dossier Flag to 2.
        forward(submit(list, "<form", "dossierNo", dossierNo), "UIInvoiceDestroy", "success");
        assertEquals("2", value("SELECT Flag FROM VsDossier WHERE DossierNo = ?", dossierNo));
        list = forward(submit(menu, "<summary>stubs: destroy</summary>", "VisaCode", "RD01"), "UIDestroyQuery", "DestroyQueryList");
        // The same action, reached from the destroy list, moves Flag on to 3.
        forward(submit(list, "<form", "dossierNo", dossierNo), "UIInvoiceDestroy", "success");
        assertEquals("3", value("SELECT Flag FROM VsDossier WHERE DossierNo = ?", dossierNo));
        // Destruction moves all ten serials to VsMarkHis and leaves none of 1..10 in VsMark.
        assertEquals(10, count("SELECT * FROM VsMarkHis WHERE VisaCode = 'RD01'"));
        assertEquals(0, count("SELECT * FROM VsMark WHERE VisaCode = 'RD01' AND VisaSerialNo <= ?", serial(10)));
        // The destruction lists find the dossier by date and by serial, and the printed list must
        // also come back as a PDF.
        list = forward(submit(menu, "<summary>destroyed: by serial</summary>", "VisaCode", "RD01", "vsStartDestroyInputDate", "2026-01-01",
                "vsEndDestroyInputDate", "2030-12-31"), "UIDestroyQuerySerialNo", "success");
        assertTrue(list, list.contains(dossierNo));
        list = forward(submit(menu, "<summary>destruction list print</summary>", "VisaCode", "RD01", "VisaName", "Stub invoice"),
                "UIDestroyPrintQuery", "DestroyPrintQueryList");
        assertTrue(list, list.contains(serial(10)));
        pdf = submit(list, "<form");
        assertTrue(pdf.substring(0, Math.min(pdf.length(), 300)), pdf.startsWith("200\n%PDF"));
    }

    @Test
    public void usedDocumentsArchived() throws Exception {
        typeInHand("RA01", "Archived invoice", 20);
        // Only 11..15 are used, so the archive list must hold them and not serial 16.
        forward(use("UIUsedInput", "RA01", 11, 15, "04"), "UIUsedInput", "success");
        String list = forward(submit(menu, "<summary>archive used documents</summary>", "VisaCode", "RA01"), "UIVsDataTrans", "conditions");
        assertTrue(list, list.contains(serial(11)) && list.contains(serial(15)) && !list.contains(serial(16)));
        // The archive form is picked by its makeTrans button and limited to 11..15.
        forward(submit(list, "value=\"makeTrans\"", "visaCode", "RA01", "startSerialNo", serial(11), "endSerialNo", serial(15)),
                "UIVsDataTrans", "success");
        // All five used serials move to VsMarkHis with their used status 04 kept, and none stays
        // in VsMark.
        assertEquals(5, count("SELECT * FROM VsMarkHis WHERE VisaCode = 'RA01'"));
        assertEquals("04", value("SELECT VisaStatus FROM VsMarkHis WHERE VisaCode = 'RA01' AND VisaSerialNo = ?", serial(12)));
        assertEquals(0, count("SELECT * FROM VsMark WHERE VisaCode = 'RA01' AND VisaSerialNo BETWEEN ? AND ?", serial(11), serial(15)));
    }

    @Test
    public void unnumberedRecycleRegisteredDeletedAndConfirmed() throws Exception {
        // The clerk holds 50 unnumbered pieces with status 02.
        noMarkInHand("RN01", "Recycle receipt", 50);
        // Registration fields with a quantity of 60, which is the array's last value.
        String[] regist = {"vsRecycleVisaCode", "RN01", "vsRecycleVisaName", "Recycle receipt", "visaStatus", "02",
                "vsRecycleRecycleExplain", "back", "vsRecycleSubmitDate", "2026-12-17", "vsRecycleSubmitCode", USER,
                "vsRecycleSubmitName", USER, "vsRecycleConfirmCode", COM, "vsRecycleConfirmName", "Head office", "vsRecycleQuantity", "60"};
        String page = forward(submit(menu, "<summary>unnumbered recycle</summary>"), "UIVsNoMarkRecycleRegist", "input");
        refused(submit(page, "value=\"inputSave\"", regist.clone()), "数量"); // the clerk holds 50
        // Only the quantity changes, replaced in place by 10.
        regist[regist.length - 1] = "10";
        forward(submit(page, "value=\"inputSave\"", regist.clone()), "UIVsNoMarkRecycleRegist", "success");
        // 50 - 10 = 40 stay in status 02, and the 10 taken back wait in status 07 under the clerk.
        assertEquals("40", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RN01' AND UserCode = ? AND VisaStatus = '02'", USER));
        assertEquals("10", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RN01' AND UserCode = ? AND VisaStatus = '07'", USER));
        // deleted from the list of the entry page: the clerk holds his 50 again
        String id = value("SELECT RecycleID FROM VsRecycle WHERE VisaCode = 'RN01'");
        // Delete runs through three steps: the deletequery list, the queryDetail page of the
        // record, then delete.
        String list = forward(submit(page, "value=\"deletequery\""), "UIVsNoMarkRecycleRegist", "deletequery");
        String detail = forward(submit(list, "value=\"queryDetail\"", "recycleID", id), "UIVsNoMarkRecycleRegist", "queryDetail");
        forward(submit(detail, "value=\"delete\""), "UIVsNoMarkRecycleRegist", "success");
        assertEquals(0, count("SELECT * FROM VsRecycle WHERE RecycleID = ?", id));
        // The delete gives the 10 back, so status 02 holds 50 again.
        assertEquals("50", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RN01' AND UserCode = ? AND VisaStatus = '02'", USER));

        // 10 taken back again, and confirmed by the centre from its list
        forward(submit(page, "value=\"inputSave\"", regist.clone()), "UIVsNoMarkRecycleRegist", "success");
        id = value("SELECT RecycleID FROM VsRecycle WHERE VisaCode = 'RN01'");
        page = forward(submit(menu, "<summary>unnumbered recycle: confirm</summary>"), "UIVsNoMarkRecycleConfirm", "input");
        // A query for a code that does not exist must not show the record, so the list below is
        // filtered by code.
        assertFalse(forward(submit(page, "value=\"query\"", "VisaCode", "NOSUCH"), "UIVsNoMarkRecycleConfirm", "query").contains(id));
        list = forward(submit(page, "value=\"query\"", "VisaCode", "RN01"), "UIVsNoMarkRecycleConfirm", "query");
        // makeSure confirms the record picked by recycleID.
        forward(submit(list, "value=\"makeSure\"", "recycleID", id), "UIVsNoMarkRecycleConfirm", "success");
        // After confirm the record is 08, the 10 pieces belong to COM with status 08, and no
        // status 07 row is left for the clerk.
        assertEquals("08", value("SELECT VisaStatus FROM VsRecycle WHERE RecycleID = ?", id));
        assertEquals("10", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RN01' AND UserCode = ? AND VisaStatus = '08'", COM));
        assertEquals(0, count("SELECT * FROM VsNoMark WHERE VisaCode = 'RN01' AND UserCode = ? AND VisaStatus = '07'", USER));
        // The same confirm sent again is refused.
        refused(submit(list, "value=\"makeSure\"", "recycleID", id), "已经被回收确认");
    }

    @Test
    public void unnumberedDocumentsAnnulledAndWrittenOff() throws Exception {
        // The clerk holds 20 unnumbered pieces with status 02.
        noMarkInHand("RO01", "Voided receipt", 20);
        // row[5] is the value of vsExhaustQuantity; it starts at 3 for the annul.
        String[] row = {"vsExhaustVisaCode", "RO01", "vsExhaustVisaName", "Voided receipt", "vsExhaustQuantity", "3", "visaStatus", "02",
                "vsExhaustOperateExplain", "torn", "vsExhaustUserCode", USER, "vsExhaustUserName", USER};
        String page = forward(submit(menu, "<summary>unnumbered annul</summary>"), "UIVsNoMarkAnnul", "input");
        forward(submit(page, "<form", row.clone()), "UIVsNoMarkAnnul", "success");
        page = forward(submit(menu, "<summary>unnumbered write-off</summary>"), "UIVsNoMarkWriteOff", "input");
        // 99 is more than is held and is refused.
        row[5] = "99";
        refused(submit(page, "<form", row.clone()), "数量");
        // 2 pieces are written off.
        row[5] = "2";
        forward(submit(page, "<form", row.clone()), "UIVsNoMarkWriteOff", "success");
        // 20 - 3 annulled - 2 written off = 15 left in status 02, with 3 in status 06 and 2 in
        // status 11.
        assertEquals("15", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RO01' AND UserCode = ? AND VisaStatus = '02'", USER));
        assertEquals("3", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RO01' AND UserCode = ? AND VisaStatus = '06'", USER));
        assertEquals("2", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RO01' AND UserCode = ? AND VisaStatus = '11'", USER));
        // Each of the two jobs leaves one VsExhaust row.
        assertEquals(2, count("SELECT * FROM VsExhaust WHERE VisaCode = 'RO01' AND VisaKind = '1' AND UserType = '1'"));
        // two rows of 10 (row 0 is the page's template): each fits the 15 in hand, together they do not
        refused(post("UIVsNoMarkWriteOff", "UIAction", "inputSave", "userType", "1", "vsExhaustUserCode", USER, "vsExhaustUserName", USER,
                "vsExhaustVisaCode", "", "vsExhaustVisaName", "", "vsExhaustVisaKind", "", "vsExhaustQuantity", "", "visaStatus", "", "vsExhaustOperateExplain", "",
                "vsExhaustVisaCode", "RO01", "vsExhaustVisaName", "Voided receipt", "vsExhaustVisaKind", "1", "vsExhaustQuantity", "10", "visaStatus", "02", "vsExhaustOperateExplain", "",
                "vsExhaustVisaCode", "RO01", "vsExhaustVisaName", "Voided receipt", "vsExhaustVisaKind", "1", "vsExhaustQuantity", "10", "visaStatus", "02", "vsExhaustOperateExplain", ""), "数量");
        // The refused post changes nothing: 15 are still held.
        assertEquals("15", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RO01' AND UserCode = ? AND VisaStatus = '02'", USER));
    }

    @Test
    public void documentTypeTakenOutOfUseIsArchivedWhole() throws Exception {
        newType("RW01", "Retired invoice", "0");
        // 20 serials stocked and 1..5 handed out, so both kinds of row must be archived.
        stockIn("RW01", "Retired invoice", "0", 1, 20);
        inHand("RW01", 1, 5);
        // Archives every serial of the type given in visaCode.
        forward(submit(menu, "<summary>archive written-off types</summary>", "visaCode", "RW01"), "UIVsWriteOffDataTrans", "success");
        // All 20 serials move to VsMarkHis, those in hand and those still in stock.
        assertEquals(20, count("SELECT * FROM VsMarkHis WHERE VisaCode = 'RW01'"));
        // Serial 5 was in hand and keeps status 03 in the history table.
        assertEquals("03", value("SELECT VisaStatus FROM VsMarkHis WHERE VisaCode = 'RW01' AND VisaSerialNo = ?", serial(5)));
        // Nothing of the type is left in VsMark, VsUnUsedMark or VsCodeCompany.
        assertEquals(0, count("SELECT * FROM VsMark WHERE VisaCode = 'RW01'"));
        assertEquals(0, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'RW01'"));
        assertEquals(0, count("SELECT * FROM VsCodeCompany WHERE VisaCode = 'RW01'"));
    }
}

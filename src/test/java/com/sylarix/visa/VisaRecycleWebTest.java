package com.sylarix.visa;

import com.sylarix.sysframework.reference.AppConfig;
import org.junit.Before;
import org.junit.Test;

import com.sylarix.test.WebAppServer;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Taking documents back (numbered and unnumbered), stub hand-in with its confirmation, destruction and list, archiving. */
public class VisaRecycleWebTest {

    @Before
    public void logOn() throws Exception {
        logon();
    }

    @Test
    public void numberedRecycleStubHandInDestructionAndArchive() throws Exception {
        newType("RC01", "Recycle invoice", "0");
        stockIn("RC01", "Recycle invoice", "0", 1, 60);
        inHand("RC01", 1, 40);

        // 31..35 go back from the clerk to the centre
        forward(post("UIRecycleRegistSave",
                "vsRecycleVisaCode", "", "vsRecycleVisaName", "", "vsRecycleVisaKind", "", "vsRecycleStartSerialNo", "",
                "vsRecycleEndSerialNo", "", "vsRecycleQuantity", "", "vsRecycleVisaStatus", "", "vsRecycleRecycleExplain", "",
                "vsRecycleVisaCode", "RC01", "vsRecycleVisaName", "Recycle invoice", "vsRecycleVisaKind", "F",
                "vsRecycleStartSerialNo", serial(31), "vsRecycleEndSerialNo", serial(35), "vsRecycleQuantity", "5",
                "vsRecycleVisaStatus", "03", "vsRecycleRecycleExplain", "left over",
                "vsRecycleVisaCode", "RC01", "vsRecycleVisaName", "Recycle invoice", "vsRecycleVisaKind", "F",
                "vsRecycleStartSerialNo", serial(36), "vsRecycleEndSerialNo", serial(38), "vsRecycleQuantity", "3",
                "vsRecycleVisaStatus", "03", "vsRecycleRecycleExplain", "", "submitType", "1",
                "vsRecycleSubmitCode", USER, "vsRecycleSubmitName", USER, "confirmType", "0", "vsRecycleConfirmCode", COM,
                "vsRecycleConfirmName", "Head office", "vsRecycleApproverCode", USER, "vsRecycleHandlerCode", USER,
                "vsRecycleSubmitDate", "2026-12-17"), "UIRecycleRegistSave", "success");
        assertEquals("08", value("SELECT VisaStatus FROM VsRecycle WHERE VisaCode = 'RC01' AND StartSerialNo = ?", serial(31)));
        assertEquals(8, count("SELECT * FROM VsMark WHERE VisaCode = 'RC01' AND VisaStatus = '08'"));
        // the centre confirms 31..35 and deletes 36..38, each from the menu's list and the page of the one taken back
        String[] ids = {value("SELECT RecycleID FROM VsRecycle WHERE VisaCode = 'RC01' AND StartSerialNo = ?", serial(31)),
                value("SELECT RecycleID FROM VsRecycle WHERE VisaCode = 'RC01' AND StartSerialNo = ?", serial(36))};
        String menu = WebAppServer.request("/visa/index.jsp", null);
        for (int i = 0; i < ids.length; i++) {
            String editType = i == 0 ? "confirm" : "delete";
            String list = forward(submit(menu, "<summary>recycle: " + editType + "</summary>", "Type", "input"), "UIRecycleQuery", editType);
            assertTrue(list, list.contains(ids[i]));
            String page = forward(submit(list, "<form", "recycleID", ids[i]), "UIRecycleInputIni", editType);
            forward(submit(page, "<form"), "UIRecycleSave", "success");
        }
        assertEquals("01", value("SELECT VisaStatus FROM VsRecycle WHERE RecycleID = ?", ids[0]));
        assertEquals(5, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'RC01' AND VisaStatus = '01' AND UserCode = ?"
                + " AND VisaSerialNo BETWEEN ? AND ?", COM, serial(31), serial(35)));
        assertEquals(0, count("SELECT * FROM VsRecycle WHERE RecycleID = ?", ids[1]));
        assertEquals(3, count("SELECT * FROM VsMark WHERE VisaCode = 'RC01' AND VisaStatus = '03' AND VisaSerialNo BETWEEN ? AND ?",
                serial(36), serial(38)));

        // 1..10 used and annulled; their stubs are handed in, confirmed and destroyed, the list printed
        String[] rows = {"vsUnUsedMarkVisaCode", "", "vsUnUsedMarkVisaName", "", "vsProvideStartSerialNo", "", "vsProvideEndSerialNo", "",
                "Quantity", "", "visaStatus", "", "BusinessNo", "", "LoseReason", "",
                "vsUnUsedMarkVisaCode", "RC01", "vsUnUsedMarkVisaName", "Recycle invoice", "vsProvideStartSerialNo", serial(1),
                "vsProvideEndSerialNo", serial(10), "Quantity", "10", "visaStatus", "04", "BusinessNo", "POL-2", "LoseReason", "",
                "vsCodeVisaKind", "F", "vsUnUsedMarkUseDate", "2026-12-17", "InputTime", "2026-12-17", "OperatorCode", USER,
                "vsExhaustHandlerCode", USER, "remark", USER, "annulType", "1"};
        forward(post("UIUsedInput", rows), "UIUsedInput", "success");
        String[] dossier = {"vsDossierVisaCode", "", "vsDossierVisaName", "", "vsDossierStartSerialNo", "", "vsDossierEndSerialNo", "",
                "vsDossierQuantity", "", "vsDossierVisaCode", "RC01", "vsDossierVisaName", "Recycle invoice",
                "vsDossierStartSerialNo", serial(1), "vsDossierEndSerialNo", serial(10), "vsDossierQuantity", "10"};
        refused(post("UIDossierSave", dossier), "预借发票"); // used, not yet paid
        forward(post("UIAnnulInput", rows), "UIAnnulInput", "success");
        forward(post("UIDossierSave", dossier), "UIDossierSave", "success");
        String dossierNo = value("SELECT DossierNo FROM VsDossier WHERE VisaCode = 'RC01'");
        assertEquals("1", value("SELECT Flag FROM VsDossier WHERE DossierNo = ?", dossierNo));
        assertEquals(10, count("SELECT * FROM VsMark WHERE VisaCode = 'RC01' AND VerifiedCancelFlag = '1'"));
        refused(post("UIDossierSave", dossier), "不能重复上交存根");
        forward(post("UIInvoiceDestroy", "dossierNo", dossierNo, "actionType", "confirm"), "UIInvoiceDestroy", "success");
        assertEquals("2", value("SELECT Flag FROM VsDossier WHERE DossierNo = ?", dossierNo));
        forward(post("UIInvoiceDestroy", "dossierNo", dossierNo, "actionType", "destroy"), "UIInvoiceDestroy", "success");
        assertEquals("3", value("SELECT Flag FROM VsDossier WHERE DossierNo = ?", dossierNo));
        assertEquals(10, count("SELECT * FROM VsMarkHis WHERE VisaCode = 'RC01'"));
        assertEquals(0, count("SELECT * FROM VsMark WHERE VisaCode = 'RC01' AND VisaSerialNo <= ?", serial(10)));
        String list = forward(post("UIDestroyPrintQuery", "VisaCode", "RC01", "VisaName", "Recycle invoice", "StartSerialNo", serial(1),
                "EndSerialNo", serial(100), "TableType", "2"), "UIDestroyPrintQuery", "DestroyPrintQueryList");
        assertTrue(list, list.contains(serial(10)));
        list = forward(post("UIDestroyQuerySerialNo", "VisaCode", "RC01", "StartSerialNo", serial(1), "EndSerialNo", serial(100),
                "vsStartDestroyInputDate", "2026-01-01", "vsEndDestroyInputDate", "2030-12-31"), "UIDestroyQuerySerialNo", "success");
        assertTrue(list, list.contains(dossierNo));
        String pdf = WebAppServer.request("/visa/UIDossierPrint.do", "VisaCode=RC01&VisaName=Recycle&StartSerialNo=" + serial(1)
                + "&EndSerialNo=" + serial(100) + "&TableType=2");
        assertTrue(pdf.substring(0, Math.min(pdf.length(), 300)), pdf.startsWith("200\n%PDF"));

        // 11..15 used, then moved to the history table by the archive job
        rows[21] = serial(11);
        rows[23] = serial(15);
        rows[25] = "5";
        forward(post("UIUsedInput", rows), "UIUsedInput", "success");
        String trans = forward(submit(menu, "<summary>archive used documents</summary>", "VisaCode", "RC01", "VisaStatus", "04"),
                "UIVsDataTrans", "conditions");
        forward(submit(trans, "<form", "UIAction", "makeTrans", "visaCode", "RC01", "startSerialNo", serial(11),
                "endSerialNo", serial(15)), "UIVsDataTrans", "success");
        assertEquals(15, count("SELECT * FROM VsMarkHis WHERE VisaCode = 'RC01'"));
        assertEquals("04", value("SELECT VisaStatus FROM VsMarkHis WHERE VisaCode = 'RC01' AND VisaSerialNo = ?", serial(12)));
        assertEquals(0, count("SELECT * FROM VsMark WHERE VisaCode = 'RC01' AND VisaSerialNo BETWEEN ? AND ?", serial(11), serial(15)));
    }

    @Test
    public void unnumberedRecycleRegisteredAndConfirmed() throws Exception {
        String batch = noMarkStock("RN01", "Recycle receipt", 100);
        branch();
        String page = forward(submit(WebAppServer.request("/visa/index.jsp", null), "<summary>issue unnumbered</summary>"),
                "UINoMarkProvideBeforeInput", "success");
        forward(submit(page, "<form", "vsProvideQuantity", "50", "PressBatchNo", batch, "settledFlag", "0", "vsProvideVisaCode", "RN01",
                "vsProvideDrawID", AppConfig.get("sysconst.NONENULL"), "providerType", "0", "vsProvideProviderCode", COM,
                "accepterType", "0", "vsProvideAccepterCode", BRANCH, "vsProvideAccepterName", "Branch", "vsProvideVisaKind", "1",
                "vsProvideVisaName", "Recycle receipt"), "UINoMarkProvideInput", "success");
        assertEquals("Recycle receipt", value("SELECT VisaName FROM VsProvide WHERE VisaCode = 'RN01' AND Quantity = 50"));

        String[] regist = {"UIAction", "inputSave", "vsRecycleVisaCode", "", "vsRecycleVisaName", "", "vsRecycleQuantity", "",
                "visaStatus", "", "vsRecycleRecycleExplain", "", "vsRecycleSubmitDate", "2026-12-17", "submitType", "0",
                "vsRecycleSubmitCode", BRANCH, "vsRecycleSubmitName", "Branch", "confirmType", "1", "vsRecycleConfirmCode", USER,
                "vsRecycleConfirmName", USER, "vsRecycleApproverCode", USER, "vsRecycleHandlerCode", USER,
                "vsRecycleVisaCode", "RN01", "vsRecycleVisaName", "Recycle receipt", "vsRecycleQuantity", "60",
                "visaStatus", "02", "vsRecycleRecycleExplain", "back"};
        refused(post("UIVsNoMarkRecycleRegist", regist), "数量"); // the branch holds 50
        regist[regist.length - 5] = "10";
        forward(post("UIVsNoMarkRecycleRegist", regist), "UIVsNoMarkRecycleRegist", "success");
        assertEquals("40", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RN01' AND UserCode = ? AND VisaStatus = '02'", BRANCH));
        assertEquals("10", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RN01' AND UserCode = ? AND VisaStatus = '07'", BRANCH));
        String recycleId = value("SELECT RecycleID FROM VsRecycle WHERE VisaCode = 'RN01'");
        String recycleMenu = WebAppServer.request("/visa/index.jsp", null);
        page = forward(submit(recycleMenu, "<summary>unnumbered recycle: confirm</summary>"), "UIVsNoMarkRecycleConfirm", "input");
        String list = forward(submit(page, "<form", "UIAction", "query"), "UIVsNoMarkRecycleConfirm", "query");
        forward(submit(list, "</form>", "recycleID", recycleId, "totalPage", "1"), "UIVsNoMarkRecycleConfirm", "queryDetail");
        forward(submit(page, "<form", "UIAction", "makeSure", "recycleID", recycleId), "UIVsNoMarkRecycleConfirm", "success");
        assertEquals("08", value("SELECT VisaStatus FROM VsRecycle WHERE RecycleID = ?", recycleId));
        assertEquals("10", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RN01' AND UserCode = ? AND VisaStatus = '08'", USER));
        assertEquals(0, count("SELECT * FROM VsNoMark WHERE VisaCode = 'RN01' AND UserCode = ? AND VisaStatus = '07'", BRANCH));
        refused(post("UIVsNoMarkRecycleConfirm", "UIAction", "makeSure", "recycleID", "", "recycleID", recycleId), "已经被回收确认");
        // 5 more taken back, then deleted from the page the menu leads to: the branch holds its 40 again
        regist[regist.length - 5] = "5";
        forward(post("UIVsNoMarkRecycleRegist", regist), "UIVsNoMarkRecycleRegist", "success");
        String deleted = value("SELECT RecycleID FROM VsRecycle WHERE VisaCode = 'RN01' AND VisaStatus = '07'");
        page = forward(submit(recycleMenu, "<summary>unnumbered recycle</summary>"), "UIVsNoMarkRecycleRegist", "input");
        list = forward(submit(page, "<form", "UIAction", "deletequery"), "UIVsNoMarkRecycleRegist", "deletequery");
        forward(submit(list, "</form>", "recycleID", deleted, "totalPage", "1"), "UIVsNoMarkRecycleRegist", "queryDetail");
        forward(submit(page, "<form", "UIAction", "delete", "recycleID", deleted), "UIVsNoMarkRecycleRegist", "success");
        assertEquals(0, count("SELECT * FROM VsRecycle WHERE RecycleID = ?", deleted));
        assertEquals("40", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'RN01' AND UserCode = ? AND VisaStatus = '02'", BRANCH));

        // 7 more to the branch, waiting for its confirmation: the menu's two queries of unnumbered issues list them
        forward(post("UINoMarkComProvideInput", "vsProvideVisaCode", "", "vsProvideVisaName", "", "vsProvideQuantity", "",
                "PressBatchNo", "", "vsProvideOperateExplain", "", "vsProvideVisaCode", "RN01", "vsProvideVisaName", "Recycle receipt",
                "vsProvideQuantity", "7", "PressBatchNo", batch, "vsProvideOperateExplain", "", "providerType", "0", "vsProvideProviderCode", COM, "accepterType", "0",
                "vsProvideAccepterCode", BRANCH, "vsProvideVisaKind", "1"), "UINoMarkComProvideInput", "success");
        String id = value("SELECT ProvideID FROM VsProvide WHERE VisaCode = 'RN01' AND ConfirmStatus = '0' AND Quantity = 7");
        String menu = WebAppServer.request("/visa/index.jsp", null);
        assertTrue(forward(submit(menu, "<summary>unnumbered issues: query</summary>"), "UINoMarkProvideQuery", "result").contains(id));
        assertTrue(forward(submit(menu, "<summary>unnumbered issues: confirm receipt</summary>"), "UINoMarkProvideQuery", "result").contains(id));
    }

    @Test
    public void documentTypeTakenOutOfUseIsArchivedWhole() throws Exception {
        newType("RW01", "Retired invoice", "0");
        stockIn("RW01", "Retired invoice", "0", 1, 20);
        inHand("RW01", 1, 5);
        forward(post("UIVsWriteOffDataTrans", "UIAction", "datatrans", "visaCode", "RW01"), "UIVsWriteOffDataTrans", "success");
        assertEquals(20, count("SELECT * FROM VsMarkHis WHERE VisaCode = 'RW01'"));
        assertEquals("03", value("SELECT VisaStatus FROM VsMarkHis WHERE VisaCode = 'RW01' AND VisaSerialNo = ?", serial(5)));
        assertEquals(0, count("SELECT * FROM VsMark WHERE VisaCode = 'RW01'"));
        assertEquals(0, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'RW01'"));
        assertEquals(0, count("SELECT * FROM VsCodeCompany WHERE VisaCode = 'RW01'"));
    }
}

package com.sylarix.visa;

import com.sylarix.sysframework.reference.AppConfig;
import org.junit.Before;
import org.junit.Test;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Use of documents held by the clerk: used, write-off and its undo, loss and its undo, annul, destroy, status transfer, collect and return. */
public class VisaUseWebTest {

    @Before
    public void logOn() throws Exception {
        logon();
    }

    /** posts one row of a use screen (row 0 of the page's lists is its template) */
    private static String use(String action, String code, long start, long end, String status) throws Exception {
        return use(action, code, start, end, status, "", "");
    }

    private static String use(String action, String code, long start, long end, String status, String businessNo,
            String loseReason) throws Exception {
        return post(action,
                "vsUnUsedMarkVisaCode", "", "vsUnUsedMarkVisaName", "", "vsProvideStartSerialNo", "", "vsProvideEndSerialNo", "",
                "Quantity", "", "visaStatus", "", "BusinessNo", "", "LoseReason", "",
                "vsUnUsedMarkVisaCode", code, "vsUnUsedMarkVisaName", "Doc " + code, "vsProvideStartSerialNo", serial(start),
                "vsProvideEndSerialNo", serial(end), "Quantity", String.valueOf(end - start + 1), "visaStatus", status,
                "BusinessNo", businessNo, "LoseReason", loseReason,
                "vsCodeVisaKind", "F", "vsUnUsedMarkUseDate", "2026-12-17", "InputTime", "2026-12-17", "OperatorCode", USER,
                "vsExhaustHandlerCode", USER, "vsExhaustHandlerName", USER, "remark", USER, "annulType", "1");
    }

    private static String exhaust(String code, String status, long start) throws Exception {
        return value("SELECT ExhaustID FROM VsExhaust WHERE VisaCode = ? AND OperateStatus = ? AND StartSerialNo = ?", code, status, serial(start));
    }

    @Test
    public void numberedDocumentsThroughUseWriteOffLossAnnulDestroyAndBack() throws Exception {
        newType("US01", "Use invoice", "0");
        stockIn("US01", "Use invoice", "0", 1, 60);
        inHand("US01", 1, 40);
        forward(post("UIUsedBeforeInput"), "UIUsedBeforeInput", "init");

        // used on a policy
        forward(use("UIUsedInput", "US01", 1, 5, "04", "POL-1", ""), "UIUsedInput", "success");
        assertEquals(5, count("SELECT * FROM VsMark WHERE VisaCode = 'US01' AND VisaStatus = '04' AND BusinessNo = 'POL-1'"));
        assertNotNull(exhaust("US01", "Used", 1));
        refused(use("UIUsedInput", "US01", 5, 6, "04"), "单证校验不通过");

        // written off, and the write-off undone
        forward(use("UIWriteOffInput", "US01", 1, 2, "04"), "UIWriteOffInput", "success");
        assertEquals("11", status("US01", 1));
        assertEquals("04", value("SELECT BeforeStatus FROM VsMark WHERE VisaCode = 'US01' AND VisaSerialNo = ?", serial(2)));
        String list = forward(post("UIWriteOffBackQuery", "VisaCode", "US01", "vsStartExhaustInputDate", "2026-01-01",
                "vsEndExhaustInputDate", "2030-12-31"), "UIWriteOffBackQuery", "WriteOffBackQueryList");
        String writeOff = exhaust("US01", "11", 1);
        assertTrue(list, list.contains(writeOff));
        forward(post("UIWriteOffBack", "exhaustID", writeOff), "UIWriteOffBack", "success");
        assertEquals("04", status("US01", 1));
        assertNull(exhaust("US01", "11", 1));
        forward(use("UIWriteOffInput", "US01", 1, 2, "04"), "UIWriteOffInput", "success");
        forward(use("UIWriteOffBackInput", "US01", 1, 2, "11"), "UIWriteOffBackInput", "success");
        assertEquals("04", status("US01", 2));

        // lost, and found again
        forward(post("UILoseBeforeInput"), "UILoseBeforeInput", "init");
        forward(use("UILoseInput", "US01", 8, 9, "03", "", "01"), "UILoseInput", "success");
        assertEquals("07", status("US01", 8));
        assertEquals("01", value("SELECT Flag FROM VsMark WHERE VisaCode = 'US01' AND VisaSerialNo = ?", serial(9)));
        String loss = exhaust("US01", "07", 8);
        list = forward(post("UILoseBackQuery", "VisaCode", "US01", "vsStartExhaustInputDate", "", "vsEndExhaustInputDate", ""),
                "UILoseBackQuery", "LoseBackQueryList");
        assertTrue(list, list.contains(loss));
        forward(post("UILoseBack", "exhaustID", loss), "UILoseBack", "success");
        assertEquals("03", status("US01", 8));
        assertEquals(1, count("SELECT * FROM VsFind WHERE VisaCode = 'US01'"));
        forward(use("UILoseInput", "US01", 10, 11, "03", "", "01"), "UILoseInput", "success");
        forward(use("UILoseBackInput", "US01", 10, 11, "07"), "UILoseBackInput", "success");
        assertEquals("03", status("US01", 11));
        assertEquals(serial(11), value("SELECT EndSerialNo FROM VsFind WHERE VisaCode = 'US01' AND StartSerialNo = ?", serial(10)));

        // annulled after use; destroyed while unused in hand
        forward(post("UIAnnulBeforeInput", "UIAction", "init"), "UIAnnulBeforeInput", "init");
        forward(use("UIAnnulInput", "US01", 3, 4, "04"), "UIAnnulInput", "success");
        assertEquals("06", status("US01", 3));
        list = forward(post("UIAnnulQuery", "VisaCode", "US01", "vsStartExhaustInputDate", "2026-01-01",
                "vsEndExhaustInputDate", "2030-12-31"), "UIAnnulQuery", "AnnulQueryList");
        assertTrue(list, list.contains(exhaust("US01", "06", 3)));
        forward(post("UIAnnulBeforeInput", "UIAction", "destroyinit"), "UIAnnulBeforeInput", "destroyinit");
        forward(use("UIDestroyInput", "US01", 12, 13, "03"), "UIDestroyInput", "success");
        assertEquals("14", status("US01", 12));
        refused(use("UIDestroyInput", "US01", 59, 60, "01"), "校验不通过"); // the centre's stock is not the clerk's
        assertEquals("01", status("US01", 60));

        // a used document goes back to "ready for use"
        forward(use("UIStatusTransInput", "US01", 5, 5, "04"), "UIStatusTransInput", "success");
        assertEquals("03", status("US01", 5));
        assertEquals(1, count("SELECT * FROM VsStatusTrans WHERE VisaCode = 'US01'"));
    }

    @Test
    public void unusedRangeHandedBackAndCollectedAgainSplitsTheRanges() throws Exception {
        newType("US02", "Collect invoice", "0");
        stockIn("US02", "Collect invoice", "0", 1, 30);
        inHand("US02", 1, 30);
        // 11..30 go back from the clerk's hand to his unused stock, 21..30 are collected again
        forward(use("UIUseReadyOverInput", "US02", 11, 30, "03"), "UIUseReadyOverInput", "success");
        assertEquals(10, count("SELECT * FROM VsMark WHERE VisaCode = 'US02'"));
        assertEquals(20, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'US02' AND VisaStatus = '02' AND UserCode = ?", USER));
        forward(use("UIUseReadyInput", "US02", 21, 30, "02"), "UIUseReadyInput", "success");
        assertEquals(20, count("SELECT * FROM VsMark WHERE VisaCode = 'US02' AND VisaStatus = '03'"));
        assertEquals(10, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'US02' AND VisaSerialNo BETWEEN ? AND ?", serial(11), serial(20)));
        // what is in hand already cannot be collected again
        refused(use("UIUseReadyInput", "US02", 20, 21, "02"), "单证校验不通过");
    }

    @Test
    public void unnumberedDocumentsIssuedUsedAnnulledAndWrittenOff() throws Exception {
        String batch = noMarkStock("UN01", "Counted receipt", 200);

        // 100 issued to the clerk, who has no request
        String[] issue = {"vsProvideQuantity", "", "PressBatchNo", "", "settledFlag", "", "vsProvideSettleAmount", "",
                "vsProvideCalcUnitQuantity", "", "vsProvideOperateExplain", "",
                "vsProvideQuantity", "100", "PressBatchNo", batch, "settledFlag", "0", "vsProvideSettleAmount", "10",
                "vsProvideCalcUnitQuantity", "1", "vsProvideOperateExplain", "counter", "vsProvideVisaCode", "UN01",
                "vsProvideVisaName", "Counted receipt", "vsProvideDrawID", AppConfig.get("sysconst.NONENULL"), "providerType", "0", "vsProvideProviderCode", COM,
                "vsProvideProviderName", "Head office", "accepterType", "1", "vsProvideAccepterCode", USER,
                "vsProvideAccepterName", USER, "vsProvideOperateDate", "2026-12-17", "vsProvideVisaKind", "1",
                "vsProvideInputDate", "2026-12-17", "InputTime", "2026-12-17 10:00:00"};
        forward(post("UINoMarkProvideInput", issue), "UINoMarkProvideInput", "success");
        assertEquals("100", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ?", COM));
        assertEquals("100", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '02'", USER));
        assertEquals("UN01", value("SELECT VisaCode FROM VsProvide WHERE VisaKind = '1' AND AccepterCode = ? AND Quantity = 100", USER));
        issue[13] = "150";
        refused(post("UINoMarkProvideInput", issue), "不够发放");

        String[] rows = {"vsUnUsedMarkVisaCode", "", "vsUnUsedMarkVisaName", "", "Quantity", "", "visaStatus", "",
                "vsCodeVisaKind", "1", "userType", "1", "vsUnUsedMarkUserCode", USER, "vsUnUsedMarkUserName", USER,
                "vsUnUsedMarkUseDate", "2026-12-17", "InputTime", "2026-12-17", "OperatorCode", USER,
                "vsExhaustApproverCode", USER, "vsExhaustHandlerCode", USER, "vsUnUsedMarkVisaCode", "UN01",
                "vsUnUsedMarkVisaName", "Counted receipt", "Quantity", "40", "visaStatus", "02"};
        forward(post("UINoMarkUseReadyInput", rows), "UINoMarkUseReadyInput", "success");
        rows[rows.length - 3] = "15";
        rows[rows.length - 1] = "03";
        forward(post("UINoMarkUsedInput", rows), "UINoMarkUsedInput", "success");
        rows[rows.length - 3] = "5";
        forward(post("UINoMarkUseReadyOverInput", rows), "UINoMarkUseReadyOverInput", "success");
        rows[rows.length - 3] = "50";
        refused(post("UINoMarkUsedInput", rows), "校验不通过");
        assertEquals("65", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '02'", USER));
        assertEquals("20", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '03'", USER));
        assertEquals("15", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '04'", USER));

        String[] exhaust = {"vsExhaustVisaCode", "", "vsExhaustVisaName", "", "vsExhaustVisaKind", "", "vsExhaustQuantity", "",
                "visaStatus", "", "vsExhaustOperateExplain", "", "UIAction", "inputSave", "userType", "1", "vsExhaustUserCode", USER,
                "vsExhaustUserName", USER, "vsExhaustApproverCode", USER, "vsExhaustHandlerCode", USER,
                "vsExhaustVisaCode", "UN01", "vsExhaustVisaName", "Counted receipt", "vsExhaustVisaKind", "1",
                "vsExhaustQuantity", "3", "visaStatus", "03", "vsExhaustOperateExplain", "torn"};
        forward(post("UIVsNoMarkAnnul", exhaust), "UIVsNoMarkAnnul", "success");
        exhaust[exhaust.length - 5] = "2";
        exhaust[exhaust.length - 3] = "04";
        forward(post("UIVsNoMarkWriteOff", exhaust), "UIVsNoMarkWriteOff", "success");
        exhaust[exhaust.length - 5] = "99";
        refused(post("UIVsNoMarkWriteOff", exhaust), "数量");
        assertEquals("17", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '03'", USER));
        assertEquals("3", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '06'", USER));
        assertEquals("13", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '04'", USER));
        assertEquals("2", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '11'", USER));
    }
}

package com.sylarix.visa;

import org.junit.Before;
import org.junit.Test;

import com.sylarix.test.WebAppServer;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Query screens over the documents of the test, and the invoice print. */
public class VisaQueryWebTest {

    @Before
    public void logOn() throws Exception {
        logon();
    }

    @Test
    public void documentsFoundByRangeStatusHolderAndIssue() throws Exception {
        newType("QY01", "Query invoice", "0");
        stockIn("QY01", "Query invoice", "0", 1, 30);
        inHand("QY01", 1, 20);
        forward(post("UIUseReadyOverInput",
                "vsUnUsedMarkVisaCode", "", "vsUnUsedMarkVisaName", "", "vsProvideStartSerialNo", "", "vsProvideEndSerialNo", "",
                "Quantity", "", "visaStatus", "", "BusinessNo", "", "LoseReason", "",
                "vsUnUsedMarkVisaCode", "QY01", "vsUnUsedMarkVisaName", "Query invoice", "vsProvideStartSerialNo", serial(16),
                "vsProvideEndSerialNo", serial(20), "Quantity", "5", "visaStatus", "03", "BusinessNo", "", "LoseReason", "",
                "vsCodeVisaKind", "F", "vsUnUsedMarkUseDate", "2026-12-17", "InputTime", "2026-12-17", "OperatorCode", USER,
                "remark", USER), "UIUseReadyOverInput", "success");

        // the documents in the clerk's hand, by range and status
        String list = forward(post("UIMarkQueryInput", "EditType", "input", "TableType", "0", "VisaCode", "QY01",
                "VisaStatus", "03", "UserType", "1", "UserCode", USER, "StartSerialNo", serial(1), "EndSerialNo", serial(30),
                "BusinessNo", "", "pageNo", "1", "rowsPerPage", "50"), "UIMarkQueryInput", "success");
        assertTrue(list, list.contains(serial(15)) && !list.contains(serial(16)));
        // the unused ones he took back, as a range
        list = forward(post("UIVsMarkStatusSerialNoQuery", "Action", "use", "VisaCode", "QY01", "VisaStatus", "02"),
                "UIVsMarkStatusSerialNoQuery", "list");
        assertTrue(list, list.contains(serial(16)) && list.contains(serial(20)) && !list.contains(serial(15)));
        // the issue
        String id = value("SELECT ProvideID FROM VsProvide WHERE VisaCode = 'QY01'");
        list = forward(post("UIVsProvideQuery", "Type", "input", "VisaCode", "QY01", "pageNo", "1", "rowsPerPage", "20"),
                "UIVsProvideQuery", "result");
        assertTrue(list, list.contains(id));
    }

    @Test
    public void invoicePrintAnswersAPdf() throws Exception {
        String pdf = WebAppServer.request("/visa/UIPrintTest.do", "");
        assertTrue(pdf.substring(0, Math.min(300, pdf.length())), pdf.startsWith("200\n%PDF"));
    }
}

/*
 * Moves numbered and unnumbered stock through the web screens. It covers entering a stock-in
 * batch, refusing bad ranges, finding and deleting a batch, sending part of a batch to a branch
 * and returning part of it, multi-row entry, and approval. Numbered stock is checked as one
 * VsUnUsedMark row per serial, and unnumbered stock as a quantity in VsNoMark. Serials are built
 * by serial(n), so the comments write ranges by n. Each test uses its own type codes and relies on
 * the rows its earlier steps left.
 */
package com.sylarix.visa;

import com.sylarix.test.WebAppServer;
import org.junit.Before;
import org.junit.Test;

import static com.sylarix.visa.VisaJobs.*;
import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Stock of documents: stock-in and its approval, the stock list, sending stock to a branch and its return. */
public class VisaStockWebTest {

    @Before
    public void logOn() throws Exception {
        logon();
    }

    @Test
    public void numberedStockInThenSendToABranchAndReturn() throws Exception {
        // the stock-in page offers the invoice type the logon finds (kind F), printed by the printing house INVOICE
        newType("ST01", "Stock invoice", "F");
        // Logging on again after ST01 exists makes the stock-in page of the new session offer
        // ST01.
        logon();
        String menu = WebAppServer.request("/visa/index.jsp", null);
        String page = forward(submit(menu, "<summary>printing houses</summary>"), "UIVsPrintery", "input");
        forward(submit(page, "<form", "vsPrinteryPrinteryCode", "INVOICE", "vsPrinteryPrinteryName", "Invoice press"), "UIVsPrintery", "success");
        String input = forward(submit(menu, "<summary>stock-in</summary>"), "UIVsStorageIni", "input");
        // Serials 1..100 with quantity 100 make one batch row with PaidFlag 0. They also make 100
        // unused serials held by the company, user type 0, in status 01.
        forward(submit(input, "<form", "vsStorageStartSerialNo", serial(1), "vsStorageEndSerialNo", serial(100),
                "vsStorageStorageQuantity", "100"), "UIVsStorageSave", "success");
        assertEquals("100", value("SELECT StorageQuantity FROM VsStorage WHERE VisaCode = 'ST01' AND PaidFlag = '0'"));
        assertEquals(100, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'ST01' AND VisaStatus = '01' AND UserType = '0' AND UserCode = ?", COM));
        // a range that overlaps the stock is refused, and nothing is written
        refused(submit(input, "<form", "vsStorageStartSerialNo", serial(90), "vsStorageEndSerialNo", serial(120),
                "vsStorageStorageQuantity", "31"), serial(90));
        assertEquals(1, count("SELECT * FROM VsStorage WHERE VisaCode = 'ST01'"));
        assertEquals(100, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'ST01'"));
        // a quantity that does not match the range is refused with the stock-in's own message
        refused(submit(input, "<form", "vsStorageStartSerialNo", serial(301), "vsStorageEndSerialNo", serial(310),
                "vsStorageStorageQuantity", "9"), "起始流水号,终止流水号与实际入库数量不符");
        assertEquals(1, count("SELECT * FROM VsStorage WHERE VisaCode = 'ST01'"));
        // the list finds the batch by a serial inside it
        String list = forward(submit(menu, "<summary>stock: show</summary>", "VisaCode", "ST01", "vsStorageStartSerialNo", serial(50)),
                "UIVsStorageQuery", "show");
        assertTrue(list, list.contains(serial(100)));
        // a second batch entered by mistake is deleted with its numbers
        forward(submit(input, "<form", "vsStorageStartSerialNo", serial(201), "vsStorageEndSerialNo", serial(210),
                "vsStorageStorageQuantity", "10"), "UIVsStorageSave", "success");
        // The press batch number of the second batch, 201..210, is read back so the delete page
        // can pick that batch alone.
        String second = value("SELECT PressBatchNo FROM VsStorage WHERE VisaCode = 'ST01' AND StartSerialNo = ?", serial(201));
        list = forward(submit(menu, "<summary>stock: delete</summary>", "VisaCode", "ST01"), "UIVsStorageQuery", "delete");
        page = forward(submit(list, "<form", "pressBatchNo", second), "UIVsStorageIni", "delete");
        // Deleting the batch removes its row and its ten serials, so no unused serial above 100 is
        // left.
        forward(submit(page, "<form"), "UIVsStorageSave", "success");
        assertEquals(1, count("SELECT * FROM VsStorage WHERE VisaCode = 'ST01'"));
        assertEquals(0, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'ST01' AND VisaSerialNo > ?", serial(100)));

        // 91..100 go to the branch, with a call-back date
        branch();
        page = forward(submit(menu, "<summary>send stock to a branch</summary>"), "UICommonInput", "StorageSend");
        // Sending 91..100 moves ten serials to the branch's user and company. 90 stay with COM,
        // and each sent serial gets a call-back row.
        forward(submit(page, "<form", "VisaCode", "ST01", "VisaName", "Stock invoice", "StartSerialNo", serial(91),
                "EndSerialNo", serial(100), "CenterCode", BRANCH, "vsCallBackEndDate", "2027-06-30"), "UIVsStorageSend", "success");
        assertEquals(10, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'ST01' AND UserCode = ? AND ComCode = ? AND VisaStatus = '01'", BRANCH, BRANCH));
        assertEquals(90, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'ST01' AND UserCode = ?", COM));
        assertEquals(10, count("SELECT * FROM VsCallBack WHERE VisaCode = 'ST01' AND KeyOutComCode = ?", BRANCH));
        // The operator name on the call-back is the branch's company name from PrpDcompany.
        assertEquals(value("SELECT ComCName FROM PrpDcompany WHERE ComCode = ?", BRANCH),
                value("SELECT OpUserName FROM VsCallBack WHERE VisaCode = 'ST01' AND VisaSerialNo = ?", serial(91)));
        // The track row for the branch starts at serial 91.
        assertEquals(serial(91), value("SELECT StatNo FROM VsVsiaTrack WHERE VisaCode = 'ST01' AND AccepterComCode = ?", BRANCH));

        // logged on at the branch, 91..95 go back to the centre; 80..81 are not the branch's to return
        menu = post("UILogon", "UIAction", "LogOn", "userCode", USER, "password", PASSWORD, "comCode", BRANCH, "centerCode", BRANCH);
        assertTrue(menu, menu.contains("centre: " + BRANCH));
        page = forward(submit(menu, "<summary>return stock</summary>"), "UICommonInput", "StorageReturn");
        // Returning 91..95 leaves 96..100, five serials, with the branch, and puts 93 back with
        // COM. The branch's track row now ends at 95.
        forward(submit(page, "<form", "VisaCode", "ST01", "VisaName", "Stock invoice", "StartSerialNo", serial(91),
                "EndSerialNo", serial(95)), "UIVsStorageReurn", "success");
        // 80..81 are still held by COM, so the branch cannot return them.
        refused(submit(page, "<form", "VisaCode", "ST01", "VisaName", "Stock invoice", "StartSerialNo", serial(80),
                "EndSerialNo", serial(81)), "非本核算单位");
        assertEquals(5, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'ST01' AND UserCode = ?", BRANCH));
        assertEquals(COM, value("SELECT UserCode FROM VsUnUsedMark WHERE VisaCode = 'ST01' AND VisaSerialNo = ?", serial(93)));
        assertEquals(serial(95), value("SELECT EndNo FROM VsVsiaTrack WHERE VisaCode = 'ST01' AND CenterCode = ?", BRANCH));
    }

    @Test
    public void twoRangesOfOneTypeInOneStockInTakeConsecutiveBatches() throws Exception {
        newType("ST02", "Two ranges", "0");
        // The form is posted straight to the handler so that two ranges go in one stock-in. Each
        // field is sent empty first, then once per typed row.
        forward(post("UIVsStorageSave", "EditType", "input",
                "vsStorageVisaCode", "", "vsStorageVisaName", "", "vsStorageStartSerialNo", "", "vsStorageEndSerialNo", "",
                "vsStorageStorageQuantity", "",
                "vsStorageVisaCode", "ST02", "vsStorageVisaName", "Two ranges", "vsStorageStartSerialNo", serial(1),
                "vsStorageEndSerialNo", serial(50), "vsStorageStorageQuantity", "50",
                "vsStorageVisaCode", "ST02", "vsStorageVisaName", "Two ranges", "vsStorageStartSerialNo", serial(51),
                "vsStorageEndSerialNo", serial(100), "vsStorageStorageQuantity", "50",
                "vsStorageVisaKind", "0", "vsStorageApplyDate", "2026-12-01", "vsStorageStorageDate", "2026-12-01",
                "vsStorageInvoiceDate", "", "vsStoragePayDate", "", "paidFlag", "0", "payMode", "1"), "UIVsStorageSave", "success");
        assertEquals(100, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'ST02'"));
        String first = value("SELECT PressBatchNo FROM VsStorage WHERE VisaCode = 'ST02' AND StartSerialNo = ?", serial(1));
        String second = value("SELECT PressBatchNo FROM VsStorage WHERE VisaCode = 'ST02' AND StartSerialNo = ?", serial(51));
        // Both batch numbers are parsed as numbers, and with zero tolerance the second must be
        // exactly the first plus one.
        assertEquals(Double.parseDouble(first) + 1, Double.parseDouble(second), 0);
    }

    @Test
    public void unnumberedStockInIsApprovedIntoTheCountedStock() throws Exception {
        newType("SN01", "Stock receipt", "1");
        // Serials 1..500 of kind 1 enter as one batch, and its press batch number is returned for
        // the steps below.
        String batch = stockIn("SN01", "Stock receipt", "1", 1, 500);
        // the entry is changed and left unchecked (posted: the change page opens the logon's invoice type only); the approval list then offers it
        forward(post("UIVsStorageSave", "EditType", "update", "vsStorageVisaCode", "SN01", "vsStorageVisaName", "Stock receipt",
                "vsStorageVisaKind", "1", "vsStoragePressBatchNo", batch, "vsStorageStartSerialNo", serial(1),
                "vsStorageEndSerialNo", serial(500), "vsStorageStorageQuantity", "500", "vsStorageApplyComCode", COM,
                "vsStorageApplyDate", "2026-12-01", "vsStorageStorageDate", "2026-12-01", "vsStorageInvoiceDate", "",
                "vsStoragePayDate", "", "vsStorageUnitPrice", "0.1", "vsStoragePrinteryCode", "P1", "paidFlag", "0", "payMode", "1",
                "vsStorageCheckerCode", "", "vsStorageComCode", COM, "vsStorageComName", "Head office",
                "vsStorageOperatorCode", USER), "UIVsStorageSave", "success");
        String list = forward(submit(WebAppServer.request("/visa/index.jsp", null), "<summary>stock: approve</summary>", "VisaCode", "SN01"),
                "UIVsStorageQuery", "approve");
        // The approve button is labelled with the code and the batch. Approving puts 500 counted
        // receipts with the company in status 01 and records USER as checker.
        forward(submit(list, "value=\"approve SN01 " + batch + "\""), "UIVsStorageSave", "success");
        assertEquals("500", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'SN01' AND VisaStatus = '01' AND UserType = '0' AND UserCode = ?", COM));
        assertEquals(USER, value("SELECT CheckerCode FROM VsStorage WHERE VisaCode = 'SN01'"));
    }
}

/*
 * Runs documents held by the clerk through each use screen and checks the status every serial ends
 * in, the VsExhaust record each operation leaves, and the refusals. Once in hand, numbered
 * documents are one VsMark row per serial. Unnumbered ones are quantities per status in VsNoMark.
 * use, list and counted fill the use and query forms in one fixed shape, and exhaust finds an
 * operation's record by its status and first serial. Several tests post multi-row forms straight
 * to a handler, sending rows that are read by position.
 */
package com.sylarix.visa;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.test.WebAppServer;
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

    /** submits the form of a use page with one row typed into it, and the handler, use date and any further fields */
    private static String use(String page, String code, long start, long end, String... more) throws Exception {
        String[] row = {"vsUnUsedMarkVisaCode", code, "vsUnUsedMarkVisaName", "Doc " + code, "vsProvideStartSerialNo", serial(start),
                "vsProvideEndSerialNo", serial(end), "Quantity", String.valueOf(end - start + 1), "vsUnUsedMarkUseDate", "2026-12-17",
                "vsExhaustHandlerCode", USER, "vsExhaustHandlerName", USER};
        String[] values = java.util.Arrays.copyOf(row, row.length + more.length);
        System.arraycopy(more, 0, values, row.length, more.length);
        return submit(page, "<form", values);
    }

    /** the list a query form answers with, the document code and a wide input date range typed */
    private static String list(String page, String from, String code) throws Exception {
        // The dates span 2000 to 2099, so every record a test enters falls inside them.
        return submit(page, from, "VisaCode", code, "vsStartExhaustInputDate", "2000-01-01", "vsEndExhaustInputDate", "2099-12-31");
    }

    private static String exhaust(String code, String status, long start) throws Exception {
        // Returns the ExhaustID, which the tests use to show a record exists, appears in a list,
        // or has gone.
        return value("SELECT ExhaustID FROM VsExhaust WHERE VisaCode = ? AND OperateStatus = ? AND StartSerialNo = ?", code, status, serial(start));
    }

    @Test
    public void numberedDocumentsThroughUseWriteOffLossAnnulDestroyAndBack() throws Exception {
        newType("US01", "Use invoice", "0");
        // Serials 1..60 are stocked and 1..40 are put in the clerk's hand, so 41..60 stay with the
        // centre.
        stockIn("US01", "Use invoice", "0", 1, 60);
        inHand("US01", 1, 40);
        String menu = WebAppServer.request("/visa/index.jsp", null);

        // used on a policy
        String page = forward(submit(menu, "<summary>mark used</summary>"), "UIUsedBeforeInput", "init");
        // Marking 1..5 used on POL-1 gives each serial status 04 and leaves one Used record
        // starting at 1.
        forward(use(page, "US01", 1, 5, "BusinessNo", "POL-1"), "UIUsedInput", "success");
        assertEquals(5, count("SELECT * FROM VsMark WHERE VisaCode = 'US01' AND VisaStatus = '04' AND BusinessNo = 'POL-1'"));
        assertNotNull(exhaust("US01", "Used", 1));
        // Serial 5 is already used, so the range 5..6 fails the check.
        refused(use(page, "US01", 5, 6), "单证校验不通过");

        // written off, and the write-off undone from its list
        page = forward(submit(menu, "<summary>write off</summary>"), "UIWriteOffBeforeInput", "init");
        // Writing off 1..2 sets status 11 and stores 04 as the status before.
        forward(use(page, "US01", 1, 2), "UIWriteOffInput", "success");
        assertEquals("11", status("US01", 1));
        assertEquals("04", value("SELECT BeforeStatus FROM VsMark WHERE VisaCode = 'US01' AND VisaSerialNo = ?", serial(2)));
        page = forward(submit(menu, "<summary>undo write-off</summary>"), "UIWriteOffBackBeforeInput", "init");
        String list = forward(list(page, "<form", "US01"), "UIWriteOffBackQuery", "WriteOffBackQueryList");
        String writeOff = exhaust("US01", "11", 1);
        // The undo list shows the write-off record and not the earlier Used record for the same
        // serials.
        assertTrue(list, list.contains(writeOff) && !list.contains(exhaust("US01", "Used", 1)));
        // The query still finds the write-off when no dates are typed.
        String blankDates = forward(submit(page, "<form", "VisaCode", "US01"), "UIWriteOffBackQuery", "WriteOffBackQueryList");
        assertTrue(blankDates, blankDates.contains(writeOff));
        // Undoing restores status 04 and removes the write-off record.
        forward(submit(list, "<form", "exhaustID", writeOff), "UIWriteOffBack", "success");
        assertEquals("04", status("US01", 1));
        assertNull(exhaust("US01", "11", 1));

        // lost, and found again from the list of losses
        page = forward(submit(menu, "<summary>report loss</summary>"), "UILoseBeforeInput", "init");
        // Serials 8..9 are in hand at 03. Reporting the loss turns them to 07, and Flag then reads
        // 01.
        forward(use(page, "US01", 8, 9, "visaStatus", "03", "LoseReason", "01"), "UILoseInput", "success");
        assertEquals("07", status("US01", 8));
        assertEquals("01", value("SELECT Flag FROM VsMark WHERE VisaCode = 'US01' AND VisaSerialNo = ?", serial(9)));
        page = forward(submit(menu, "<summary>undo loss</summary>"), "UILoseBackBeforeInput", "init");
        list = forward(list(page, "<form", "US01"), "UILoseBackQuery", "LoseBackQueryList");
        String loss = exhaust("US01", "07", 8);
        assertTrue(list, list.contains(loss));
        // Undoing the loss returns 8..9 to 03 and writes one VsFind row.
        forward(submit(list, "<form", "exhaustID", loss), "UILoseBack", "success");
        assertEquals("03", status("US01", 8));
        assertEquals(1, count("SELECT * FROM VsFind WHERE VisaCode = 'US01'"));

        // annulled after use, and listed; destroyed while unused in hand
        page = forward(submit(menu, "<summary>annul</summary>"), "UIAnnulBeforeInput", "init");
        // The used serials 3..4 are annulled with type 1 and go to status 06.
        forward(use(page, "US01", 3, 4, "visaStatus", "04", "annulType", "1"), "UIAnnulInput", "success");
        assertEquals("06", status("US01", 3));
        // The annulled query is submitted from the menu with the same code and wide date range.
        list = forward(list(menu, "<summary>annulled: query</summary>", "US01"), "UIAnnulQuery", "AnnulQueryList");
        assertTrue(list, list.contains(exhaust("US01", "06", 3)));
        page = forward(submit(menu, "<summary>destroy</summary>"), "UIAnnulBeforeInput", "destroyinit");
        // Serials 12..13, in hand and unused, are destroyed and go to status 14.
        forward(use(page, "US01", 12, 13, "visaStatus", "03"), "UIDestroyInput", "success");
        assertEquals("14", status("US01", 12));
        refused(use(page, "US01", 59, 60, "visaStatus", "01"), "校验不通过"); // the centre's stock is not the clerk's
        // Serial 60 keeps status 01 because the refused destroy wrote nothing.
        assertEquals("01", status("US01", 60));

        // a used document goes back to "ready for use"
        page = forward(submit(menu, "<summary>status transfer</summary>"), "UIStatusTransBeforeInput", "init");
        // Serial 5, used on POL-1, goes back to status 03, and the id of the transfer record
        // begins with T.
        forward(use(page, "US01", 5, 5, "visaStatus", "04"), "UIStatusTransInput", "success");
        assertEquals("03", status("US01", 5));
        assertTrue(value("SELECT TransID FROM VsStatusTrans WHERE VisaCode = 'US01'").startsWith("T"));
    }

    /** write-off and loss undone from the range typed on the form: their stored records go with them */
    @Test
    public void undoFromATypedRangeDeletesTheStoredRecords() throws Exception {
        // Four serials are in hand. Below, 1..2 are used and then written off to status 11, and
        // 3..4 are lost to status 07.
        typeInHand("US06", "Undo invoice", 4);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        forward(use(forward(submit(menu, "<summary>mark used</summary>"), "UIUsedBeforeInput", "init"), "US06", 1, 2, "BusinessNo", "POL-6"),
                "UIUsedInput", "success");
        forward(use(forward(submit(menu, "<summary>write off</summary>"), "UIWriteOffBeforeInput", "init"), "US06", 1, 2), "UIWriteOffInput", "success");
        forward(use(forward(submit(menu, "<summary>report loss</summary>"), "UILoseBeforeInput", "init"), "US06", 3, 4, "visaStatus", "03",
                "LoseReason", "01"), "UILoseInput", "success");
        // Each name is sent empty first and then with its value. The handler therefore sees an
        // empty row and one real row: 1..2, quantity 2, status 11.
        String[] back = {"vsUnUsedMarkVisaCode", "", "vsUnUsedMarkVisaCode", "US06", "vsUnUsedMarkVisaName", "", "vsUnUsedMarkVisaName", "Undo invoice",
                "vsProvideStartSerialNo", "", "vsProvideStartSerialNo", serial(1), "vsProvideEndSerialNo", "", "vsProvideEndSerialNo", serial(2),
                "Quantity", "", "Quantity", "2", "visaStatus", "", "visaStatus", "11", "vsCodeVisaKind", "F", "vsUnUsedMarkUseDate", "2026-12-17"};
        forward(post("UIWriteOffBackInput", back), "UIWriteOffBackInput", "success");
        // Indexes 11, 15 and 23 hold the start, end and status of the real row. Setting them to 3,
        // 4 and 07 turns it into the loss range, and quantity 2 still fits.
        back[11] = serial(3);
        back[15] = serial(4);
        back[23] = "07";
        forward(post("UILoseBackInput", back), "UILoseBackInput", "success");
        // Both undos restore the earlier statuses and leave no write-off or loss record behind.
        assertEquals("04", status("US06", 1));
        assertEquals("03", status("US06", 3));
        assertEquals(0, count("SELECT * FROM VsExhaust WHERE VisaCode = 'US06' AND OperateStatus IN ('11', '07')"));
    }

    /** loss of a range that runs past three stocked ranges, two of them adjoining: the numbers never stocked are listed */
    @Test
    public void lossOfARangePastTheStockListsTheMissingNumbers() throws Exception {
        // 1..10 are in hand and 11..20 and 31..40 are stocked. 1..10 and 11..20 adjoin, and 21..30
        // were never stocked.
        typeInHand("US04", "Loss invoice", 10);
        stockIn("US04", "Loss invoice", "0", 11, 20);
        stockIn("US04", "Loss invoice", "0", 31, 40);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        String page = forward(submit(menu, "<summary>report loss</summary>"), "UILoseBeforeInput", "init");
        // A loss of 5..35 is refused because some numbers do not exist, and the refusal page
        // contains 21 and 30.
        page = refused(use(page, "US04", 5, 35, "visaStatus", "03", "LoseReason", "01"), "不存在");
        assertTrue(page, page.contains(serial(21)) && page.contains(serial(30)));
    }

    /** annulled with its payment records (annul type 0): a paid record that has no pay state yet keeps its payment, loses the invoice */
    @Test
    public void annulOfAPaidInvoiceWithoutPayStateClearsItsRecord() throws Exception {
        typeInHand("US03", "Paid invoice", 5);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        forward(use(forward(submit(menu, "<summary>mark used</summary>"), "UIUsedBeforeInput", "init"), "US03", 1, 1, "BusinessNo", "POL-3"),
                "UIUsedInput", "success");
        // A payment record for POL-3 on serial 1 is inserted with no payrefState.
        execute("INSERT INTO PrpJpayRefRec (certiType, certiNo, serialNo, payRefReason, payRefTimes, payRefFee, visaCode, visaSerialNo,"
                + " payRefDate, comCode) VALUES ('P', 'POL-3', 1, 'R10', 1, 100, 'US03', ?, DATE '2026-12-01', '" + COM + "')", serial(1));
        String page = forward(submit(menu, "<summary>annul</summary>"), "UIAnnulBeforeInput", "init");
        // Annul type 0 also handles the payment record. The invoice goes to 06, the record's state
        // reads 00, and its serial part is empty.
        forward(use(page, "US03", 1, 1, "visaStatus", "04", "annulType", "0"), "UIAnnulInput", "success");
        assertEquals("06", status("US03", 1));
        assertEquals("00|", value("SELECT payrefState || '|' || visaSerialNo FROM PrpJpayRefRec WHERE certiNo = 'POL-3'"));
    }

    /** two ranges annulled at once are each checked: one already annulled refuses both */
    @Test
    public void annulOfTwoRangesChecksEachRange() throws Exception {
        typeInHand("US05", "Two ranges", 5);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        forward(use(forward(submit(menu, "<summary>mark used</summary>"), "UIUsedBeforeInput", "init"), "US05", 1, 2, "BusinessNo", "POL-5"),
                "UIUsedInput", "success");
        forward(use(forward(submit(menu, "<summary>annul</summary>"), "UIAnnulBeforeInput", "init"), "US05", 1, 1, "visaStatus", "04",
                "annulType", "1"), "UIAnnulInput", "success");
        // The rows are read by position: an empty row, then serial 2 (used), then serial 1
        // (already annulled). Serial 1 fails, so the whole post is refused and serial 2 keeps
        // status 04.
        String[] form = {"vsUnUsedMarkVisaCode", "", "vsProvideStartSerialNo", "", "vsProvideEndSerialNo", "", "Quantity", "", "visaStatus", "",
                "vsUnUsedMarkVisaCode", "US05", "vsProvideStartSerialNo", serial(2), "vsProvideEndSerialNo", serial(2), "Quantity", "1", "visaStatus", "04",
                "vsUnUsedMarkVisaCode", "US05", "vsProvideStartSerialNo", serial(1), "vsProvideEndSerialNo", serial(1), "Quantity", "1", "visaStatus", "04",
                "vsUnUsedMarkVisaName", "", "vsUnUsedMarkVisaName", "Two ranges", "vsUnUsedMarkVisaName", "Two ranges", "vsCodeVisaKind", "F",
                "vsUnUsedMarkUseDate", "2026-12-17", "vsExhaustHandlerCode", USER, "remark", USER, "annulType", "1"};
        refused(post("UIAnnulInput", form), "只能对空白");
        assertEquals("04", status("US05", 2));
    }

    @Test
    public void unusedRangeHandedBackAndCollectedAgainSplitsTheRanges() throws Exception {
        // 30 serials are put in the clerk's hand.
        typeInHand("US02", "Collect invoice", 30);
        String menu = WebAppServer.request("/visa/index.jsp", null);
        // 11..30 go back from the clerk's hand to his unused stock, 21..30 are collected again
        String page = forward(submit(menu, "<summary>return unused</summary>"), "UIUseReadyOverBeforeInput", "init");
        // Handing back 11..30 moves them out of VsMark into his unused stock at 02 and leaves
        // 1..10 in hand.
        forward(use(page, "US02", 11, 30), "UIUseReadyOverInput", "success");
        assertEquals(10, count("SELECT * FROM VsMark WHERE VisaCode = 'US02'"));
        assertEquals(20, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'US02' AND VisaStatus = '02' AND UserCode = ?", USER));
        page = forward(submit(menu, "<summary>collect for use</summary>"), "UIUseReadyBeforeInput", "init");
        // Collecting 21..30 brings VsMark to 20 rows at 03 and leaves 11..20 unused, so 20..21
        // mixes an unused serial with one already in hand.
        forward(use(page, "US02", 21, 30), "UIUseReadyInput", "success");
        assertEquals(20, count("SELECT * FROM VsMark WHERE VisaCode = 'US02' AND VisaStatus = '03'"));
        assertEquals(10, count("SELECT * FROM VsUnUsedMark WHERE VisaCode = 'US02' AND VisaSerialNo BETWEEN ? AND ?", serial(11), serial(20)));
        // what is in hand already cannot be collected again
        refused(use(page, "US02", 20, 21), "单证校验不通过");
    }

    /** submits the form of an unnumbered use page: the clerk's own counted receipts, of the given quantity */
    private static String counted(String page, int quantity) throws Exception {
        // The same clerk is named as user, approver and handler, so every quantity moves within
        // his own VsNoMark rows.
        return submit(page, "<form", "vsUnUsedMarkVisaCode", "UN01", "vsUnUsedMarkVisaName", "Counted receipt",
                "Quantity", String.valueOf(quantity), "vsUnUsedMarkUserCode", USER, "vsUnUsedMarkUserName", USER,
                "vsUnUsedMarkUseDate", "2026-12-17", "vsExhaustApproverCode", USER, "vsExhaustHandlerCode", USER);
    }

    @Test
    public void unnumberedDocumentsIssuedCollectedUsedAndReturned() throws Exception {
        // 200 counted receipts of UN01 are stocked with the company, and the batch number is kept
        // for the issue form.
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
        // Issuing 100 of the 200 leaves 100 with the company and gives the clerk 100 at status 02.
        // A kind 1 VsProvide record names him.
        forward(post("UINoMarkProvideInput", issue), "UINoMarkProvideInput", "success");
        assertEquals("100", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ?", COM));
        assertEquals("100", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '02'", USER));
        assertEquals("UN01", value("SELECT VisaCode FROM VsProvide WHERE VisaKind = '1' AND AccepterCode = ? AND Quantity = 100", USER));
        // Raising the quantity to 150 is more than the 100 the company still holds, so the issue
        // is refused.
        issue[13] = "150";
        refused(post("UINoMarkProvideInput", issue), "不够发放");

        // collected, partly used and partly returned by the clerk through the use pages, and listed by status
        String menu = WebAppServer.request("/visa/index.jsp", null);
        String page = forward(submit(menu, "<summary>unnumbered: collect</summary>"), "UINoMarkUseReadyBeforeInput", "init");
        // Collecting 40 drops status 02 from 100 to 60 and puts 40 at status 03.
        forward(counted(page, 40), "UINoMarkUseReadyInput", "success");
        page = forward(submit(menu, "<summary>unnumbered: used</summary>"), "UINoMarkUsedBeforeInput", "init");
        // Using 15 drops status 03 to 25 and puts 15 at 04. Using 50 more is more than the 25
        // left, so it is refused.
        forward(counted(page, 15), "UINoMarkUsedInput", "success");
        refused(counted(page, 50), "校验不通过");
        page = forward(submit(menu, "<summary>unnumbered: return</summary>"), "UINoMarkUseReadyOverBeforeInput", "init");
        // Returning 5 drops status 03 to 20 and raises status 02 to 65, the three figures checked
        // next.
        forward(counted(page, 5), "UINoMarkUseReadyOverInput", "success");
        assertEquals("65", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '02'", USER));
        assertEquals("20", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '03'", USER));
        assertEquals("15", value("SELECT Quantity FROM VsNoMark WHERE VisaCode = 'UN01' AND UserCode = ? AND VisaStatus = '04'", USER));
        // The three records are the collect, the use and the return, and the refused use wrote
        // none.
        assertEquals(3, count("SELECT * FROM VsExhaust WHERE VisaCode = 'UN01' AND VisaKind = '1' AND UserType = '1'"));
        // Listing status 04 shows the 15 used, and the 65 at status 02 does not appear.
        String list = forward(submit(menu, "<summary>unnumbered: list</summary>", "UserCode", USER, "VisaCode", "UN01",
                "VisaStatus", "04"), "UINoMarkQueryInput", "success");
        assertTrue(list, list.contains("<td>15</td>") && !list.contains("<td>65</td>"));
    }
}

/*
 * Drives cashier set-up and the daily close through the web application pages. PaymentDb seeds
 * rows, logs a user on and reads results back. Each test works on its own cashier code (pt08,
 * pt09, ...), so rows one test writes in the shared database do not disturb another. Page steps
 * are chained: each submit is given the previous answer and a button value, so every step depends
 * on the page the step before returned. AutoDailyClose is called directly for the unattended
 * close.
 */
package com.sylarix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.sff.pub.AutoDailyClose;
import com.sylarix.test.WebAppServer;

import org.junit.Test;

/**
 * Cashier set-up and the daily close over HTTP: the set-up opens the cashier's first
 * day, a close closes the open day and opens the next one, and only the open day can be closed;
 * the close and its monitoring through the pages of the payment menu.
 */
public class CashierAndDailyCloseTest {

    /** the daily close page of the payment menu */
    private static final String DAILY_CLOSE = "/payment/UIPrpJdailyCloseProcess/prepareQuery.jsp";

    /**
     * Returns null when the cashier has no row for that day in CNY; the tests use that to show
     * nothing was written.
     */
    private static String closeStatus(String unit, String date) throws Exception {
        return PaymentDb.value("SELECT CloseStatus FROM PrpJdailyClose WHERE UnitType='1' AND UnitCode='" + unit
                + "' AND CloseDate=DATE '" + date + "' AND Currency='CNY'");
    }

    @Test
    public void cashierSetUpOpensTheFirstDayAndKeepsTheAccount() throws Exception {
        // The set-up pages are reached as admin.
        PaymentDb.logOn("admin");
        String menu = WebAppServer.request("/payment/UIVsInvoiceLevel/prepareQuery.jsp", null);
        String input = WebAppServer.submit(menu, "value=\"prepareInsert\"");
        // Alternating field names and values for the insert form. A clone is passed on each
        // submit, so the original stays intact for the copies made later.
        String[] cashier = {"vsInvoiceLevelUnitCode", "pt09", "vsInvoiceLevelUnitName", "Cashier9", "vsInvoiceLevelLevelNo", "1",
            "vsInvoiceLevelManageLevel", "1", "vsInvoiceLevelStartCloseDate", "2025-09-01", "vsInvoiceLevelInvalidDate", "2026-12-31",
            "Currency", "CNY", "vsInvoiceLevelAccountCode", "6222009-Bank9", "levelCenterCode", "00000000", "payref", "1"};
        // Starts from the insert form the menu led to.
        String answer = WebAppServer.submit(input, "value=\"insert\"", cashier.clone());
        assertTrue(answer, answer.contains("UIVsInvoiceLevel : insert"));
        assertEquals("Cashier9", PaymentDb.value("SELECT UnitName FROM VsInvoiceLevel WHERE UnitType='1' AND UnitCode='pt09'"));
        // Set-up writes the first day open, CloseStatus 0, at the start close date.
        assertEquals("0", closeStatus("pt09", "2025-09-01"));
        // The account field is split at the hyphen: 6222009 becomes the code and Bank9 the name.
        assertEquals("Bank9", PaymentDb.value("SELECT AccountName FROM VsInvoiceLevelAccount WHERE UnitCode='pt09' AND AccountCode='6222009'"));
        // the same cashier cannot be set up twice; another one can
        String twice = WebAppServer.submit(input, "value=\"insert\"", cashier.clone());
        assertTrue(twice, twice.contains("已经做过收付员设置"));
        // In a copy, indexes 1 and 3 are the unit code and name values; these become pt19 and
        // Cashier19.
        String[] other = cashier.clone();
        other[1] = "pt19";
        other[3] = "Cashier19";
        WebAppServer.submit(input, "value=\"insert\"", other);
        // Queries the list for pt09 only, so Cashier19 must be absent.
        String list = WebAppServer.submit(WebAppServer.submit(answer, "prepareQuery"), "value=\"query\"", "vsInvoiceLevelUnitCode", "pt09");
        assertTrue(list, list.contains("Cashier9") && !list.contains("Cashier19"));
        String update = WebAppServer.submit(list, "value=\"prepareUpdate\"", "vsInvoiceLevelUnitType", "1", "vsInvoiceLevelUnitCode", "pt09",
                "vsInvoiceLevelComCode", "00000000");
        // Index 10 is the Currency pair, so the copy keeps Currency onward. Its first pair is then
        // overwritten with the unit name: the update posts a new name and drops Currency.
        String[] changed = java.util.Arrays.copyOfRange(cashier, 10, cashier.length);
        changed[0] = "vsInvoiceLevelUnitName";
        changed[1] = "Cashier9b";
        // The update page's own name field is erased before submitting, so the changed name is
        // posted in its place.
        WebAppServer.submit(WebAppServer.erase(update, "vsInvoiceLevelUnitName"), "value=\"update\"", changed);
        // Dates come back with a time part, so the expected string includes 00:00:00.
        assertEquals("Cashier9b 1 2025-09-01 00:00:00 2026-12-31 00:00:00", PaymentDb.value("SELECT UnitName||' '||LevelNo||' '||StartCloseDate||' '||InvalidDate"
                + " FROM VsInvoiceLevel WHERE UnitType='1' AND UnitCode='pt09'"));
        // Deletes through the list page; the next check finds no row left for pt09.
        WebAppServer.submit(list, "value=\"delete\"", "vsInvoiceLevelUnitType", "1", "vsInvoiceLevelUnitCode", "pt09", "vsInvoiceLevelComCode", "00000000");
        assertNull(PaymentDb.value("SELECT UnitName FROM VsInvoiceLevel WHERE UnitCode='pt09'"));
    }

    @Test
    public void dailyCloseClosesTheOpenDayAndOpensTheNext() throws Exception {
        // H2's MERGE ... KEY upserts, so a rerun leaves one open day for pt08 instead of failing
        // on a duplicate key.
        PaymentDb.exec("MERGE INTO PrpJdailyClose (UnitType,UnitCode,ComCode,CenterCode,CloseDate,Currency,CloseStatus,DebitSum,CreditSum,Balance)"
                + " KEY (UnitType,UnitCode,CloseDate,Currency) VALUES ('1','pt08','00000000','00000000',DATE '2025-09-30','CNY','0',0,0,0)");
        // Logs on as the cashier whose day is closed, so the page fills in that cashier's open
        // day.
        PaymentDb.logOn("pt08");
        // the page fills in the open day; its list of the day leads to the close
        String prepare = WebAppServer.submit(WebAppServer.request(DAILY_CLOSE, null), "value=\"prepareQuery\"");
        String day = WebAppServer.submit(prepare, "value=\"query\"");
        String answer = WebAppServer.submit(day, "value=\"insert\"");
        assertTrue(answer, answer.startsWith("200") && answer.contains("UIPrpJdailyCloseProcess : success"));
        assertEquals("1", closeStatus("pt08", "2025-09-30"));
        assertEquals("0", closeStatus("pt08", "2025-10-01"));
        // After the close, prepareQuery offers the next day as the open one.
        String next = WebAppServer.submit(answer, "value=\"prepareQuery\"");
        assertTrue(next, next.contains("value=\"2025-10-01\""));
        // a day other than the open one is refused and nothing is written
        String wrong = WebAppServer.submit(day, "value=\"insert\"");
        assertTrue(wrong, wrong.contains("'2025-10-01' 未做日结"));
        // Nothing is written for the day after the open one.
        assertNull(closeStatus("pt08", "2025-10-02"));
    }

    /** The day's summary of another cashier tells whether that cashier's day is closed. */
    @Test
    public void dailyCloseSummaryOfAnotherCashierShowsItsCloseState() throws Exception {
        // pt24's day is seeded with CloseStatus 1, and admin asks for its summary by unit code and
        // type.
        PaymentDb.exec("INSERT INTO PrpJdailyClose (UnitType,UnitCode,ComCode,CenterCode,CloseDate,Currency,CloseStatus,DebitSum,CreditSum,Balance)"
                + " VALUES ('1','pt24','00000000','00000000',DATE '2025-05-06','CNY','1',0,0,0)");
        PaymentDb.logOn("admin");
        String answer = WebAppServer.submit(WebAppServer.request(DAILY_CLOSE, null), "value=\"confluence\"",
                "CloseDate", "2025-05-06", "currency", "CNY", "unitCode", "pt24", "unitType", "1");
        // The state is read from the isDailyClose cell of the summary page.
        assertTrue(answer, answer.contains("<td id=\"isDailyClose\">no</td>"));
    }

    @Test
    public void dailyCloseMonitoringListsTheDaysOfTheCashier() throws Exception {
        // One closed and one open day for pt19, so both labels must appear. The check also looks
        // for the unit filter in the page's query text.
        PaymentDb.exec("INSERT INTO PrpJdailyClose (UnitType,UnitCode,ComCode,CenterCode,CloseDate,Currency,CloseStatus,DebitSum,CreditSum,Balance)"
                + " VALUES ('1','pt19','00000000','00000000',DATE '2025-11-03','CNY','1',0,0,0), ('1','pt19','00000000','00000000',DATE '2025-11-04','CNY','0',0,0,0)");
        PaymentDb.logOn("admin");
        String list = WebAppServer.submit(WebAppServer.request("/payment/UIDailyCloseMontoringDeal/view.jsp", null), "value=\"view\"",
                "unitCode", "pt19");
        assertTrue(list, list.contains("已日结") && list.contains("待日结") && list.contains("UnitCode = 'pt19'"));
    }

    @Test
    public void autoDailyCloseClosesEachDayFromTheOpenOneToTheDate() throws Exception {
        PaymentDb.exec("INSERT INTO PrpJdailyClose (UnitType,UnitCode,ComCode,CenterCode,CloseDate,Currency,CloseStatus,DebitSum,CreditSum,Balance)"
                + " VALUES ('1','pt22','00000000','00000000',DATE '2025-01-01','CNY','0',0,0,0)");
        // The given date stays open, and each earlier day from the open one is closed.
        AutoDailyClose.autoDailyClose("2025-01-03");
        assertEquals("1", closeStatus("pt22", "2025-01-01"));
        assertEquals("1", closeStatus("pt22", "2025-01-02"));
        assertEquals("0", closeStatus("pt22", "2025-01-03"));
    }

    @Test
    public void autoDailyCloseWritesTheDaysPaymentTotal() throws Exception {
        // A payment voucher and one detail of 100 for pt23 on its open day.
        PaymentDb.exec("INSERT INTO PrpJdailyClose (UnitType,UnitCode,ComCode,CenterCode,CloseDate,Currency,CloseStatus,DebitSum,CreditSum,Balance)"
                + " VALUES ('1','pt23','00000000','00000000',DATE '2025-02-01','CNY','0',0,0,0)",
                "INSERT INTO PrpJvoucherNo (PayRefNo,PayRefNoType,PayRefCode,PayRefUnit,PayRefDate,Currency2,CenterCode,VoucherNo)"
                + " VALUES ('PR23','7','pt23','00000000',DATE '2025-02-01','CNY','00000000','V23')",
                "INSERT INTO PrpJpayRefDetail (PayRefNo,SerialNo,PayWay,AccountNo,Currency2,PayRefFee,PayRefDate)"
                + " VALUES ('PR23',1,'110','6222023','CNY',100,DATE '2025-02-01')");
        AutoDailyClose.autoDailyClose("2025-02-02");
        // The day's detail total is written as DebitSum when the day is closed.
        assertEquals(100.0, Double.parseDouble(PaymentDb.value("SELECT DebitSum FROM PrpJdailyClose WHERE UnitCode='pt23' AND CloseDate=DATE '2025-02-01'")), 0.001);
    }

    @Test
    public void dailyCloseOfACashierWithoutOpenDayIsRefused() throws Exception {
        // pt18 has no PrpJdailyClose row at all, so there is no day to close.
        PaymentDb.logOn("pt18");
        String day = WebAppServer.submit(WebAppServer.request(DAILY_CLOSE, null), "value=\"query\"", "CloseDate", "2025-09-30");
        String answer = WebAppServer.submit(day, "value=\"insert\"");
        assertTrue(answer, answer.contains("CNY币种未做日结初始化"));
        // The refusal writes nothing, so pt18 still has no row.
        assertEquals("0", PaymentDb.value("SELECT COUNT(*) FROM PrpJdailyClose WHERE UnitCode='pt18'"));
    }

    @Test
    public void centresOfACashierInAnOfficeBeginWithTheOfficesCentre() throws Exception {
        // Office 31010000 at ComLevel 3 lies under 31000000. User pt10 gets grade G10, which
        // carries task payment, at that office.
        PaymentDb.exec("MERGE INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus) KEY (ComCode)"
                + " VALUES ('31010000', '支公司', '31000000', '3', '2', '1')",
                "INSERT INTO UtiGradeTask (GradeCode, TaskCode) VALUES ('G10', 'payment')",
                "INSERT INTO UtiUserGradePower (UserCode, GradeCode, ComCode) VALUES ('pt10', 'G10', '31010000')");
        PaymentDb.logOn("admin");
        String answer = WebAppServer.request("/payment/UIVsInvoiceLevel.do", "method=getCenterCode&UserCode=pt10");
        // The answer is status 200, then the centre code and name joined by _FIELD_SEPARATOR_.
        assertEquals("200\n31000000_FIELD_SEPARATOR_分公司", answer);
    }
}

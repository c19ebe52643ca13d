/*
 * Exercises the ajax dispatch endpoint end to end: each test posts a form to /ajaxRequest.do with
 * an act name and compares the answer, which comes back as the HTTP status, a newline, and then a
 * body starting with suc: or err:. Before every test, seed starts the web application and rebuilds
 * the rows the commands read, so no test depends on what another left behind. The update and row
 * helpers each open their own pooled connection to paymentDataSource and close it even when a
 * statement fails.
 */
package com.sylarix.ajax.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

import com.sylarix.test.WebAppServer;
import com.sylarix.utility.database.DbPool;

/**
 * The ajax commands of WEB-INF/config/ajax-config.xml as pages call them:
 * /ajaxRequest.do?act=NAME answers suc:RESULT or err:MESSAGE.
 */
public class ajaxRequestTest {

    /**
     * Every seeded table is cleared before it is filled, so reruns against a database that keeps
     * its rows don't collide with rows from an earlier run.
     */
    @Before
    public void seed() throws Exception {
        WebAppServer.start();
        // ErrorMessage is emptied entirely because the saveLogger test expects the ids to start
        // again at 1. AJS2 gets validStatus '0', which the commApplyCheck test counts as a
        // cancelled picture.
        update("DELETE FROM ErrorMessage", "DELETE FROM PrpDcode WHERE CodeType = 'AjaxTest'",
                "DELETE FROM VsInvoiceLevel WHERE ComCode = 'AJ01'", "DELETE FROM VsMark WHERE VisaCode = 'AJV'",
                "INSERT INTO PrpDcode (CodeType, CodeCode, CodeCName, ValidStatus) VALUES ('AjaxTest', 'A1', 'First', '1')",
                "INSERT INTO PrpDcode (CodeType, CodeCode, CodeCName, ValidStatus) VALUES ('AjaxTest', 'A2', 'Second', '1')",
                "INSERT INTO VsInvoiceLevel (UnitType, UnitCode, UnitName, ComCode, Flag) VALUES ('1', 'U1', 'Clerk', 'AJ01', '1')",
                "INSERT INTO VsInvoiceLevel (UnitType, UnitCode, UnitName, ComCode, Flag) VALUES ('2', 'U2', 'Desk', 'AJ01', '1')",
                "INSERT INTO VsMark (VisaSerialNo, VisaCode, VisaStatus) VALUES ('0000005', 'AJV', '03')",
                "DELETE FROM prpjcommissionImg WHERE commissionNo LIKE 'AJS%'",
                "INSERT INTO prpjcommissionImg (commissionNo, imgNo, validStatus) VALUES ('AJS1', 1, '1')",
                "INSERT INTO prpjcommissionImg (commissionNo, imgNo, validStatus) VALUES ('AJS2', 1, '0')");
    }

    @Test
    public void saveLoggerStoresThePageErrorAndAnswersItsId() throws Exception {
        // Two saves in a row answer the consecutive ids 1 and 2. The stored text is the
        // form-decoded ErrorText, so Broken+page is saved as "Broken page".
        assertEquals("200\nsuc:1", WebAppServer.request("/ajaxRequest.do?act=saveLogger", "ErrorTitle=Title&ErrorText=Broken+page"));
        assertEquals("200\nsuc:2", WebAppServer.request("/ajaxRequest.do?act=saveLogger", "ErrorTitle=Again&ErrorText=x"));
        assertEquals("Broken page", row("SELECT ErrorMessage FROM ErrorMessage WHERE ErrorID = 1"));
    }

    @Test
    public void codeCommandsAnswerCodeAndNamePairs() throws Exception {
        // Within one row the code and the name are joined by _GROUP_SEPARATOR_, and rows are
        // joined by _FIELD_SEPARATOR_, here A1 and then A2.
        assertEquals("200\nsuc:A1_GROUP_SEPARATOR_First_FIELD_SEPARATOR_A2_GROUP_SEPARATOR_Second",
                WebAppServer.request("/ajaxRequest.do?act=getCodeCode", "CodeType=AjaxTest"));
        // only the persons (unit type 1) of the company receive invoices
        assertEquals("200\nsuc:U1_GROUP_SEPARATOR_Clerk",
                WebAppServer.request("/ajaxRequest.do?act=getInvoiceAccepterCode", "ComCode=AJ01"));
    }

    @Test
    public void usedVisaNumbersAreListed() throws Exception {
        // The seeded mark 0000005 falls inside 0000001..0000009, so the answer is er: followed by
        // the used number and a trailing space. A range that starts at 0000006 leaves it out and
        // answers ok: with nothing after it.
        assertEquals("200\nsuc:er:0000005 ", WebAppServer.request("/ajaxRequest.do?act=isUsedVisaSeralNo",
                "StartVisaSerialNo=0000001&EndVisaSerialNo=0000009&VisaCode=AJV"));
        assertEquals("200\nsuc:ok:", WebAppServer.request("/ajaxRequest.do?act=isUsedVisaSeralNo",
                "StartVisaSerialNo=0000006&EndVisaSerialNo=0000009&VisaCode=AJV"));
    }

    @Test
    public void invoicesAwaitingInspectionCannotBeAnnulled() throws Exception {
        String range = "StartVisaSerialNo=0000001&EndVisaSerialNo=0000009&VisaCode=AJV";
        // Before the update the seeded number has no inspection flag, so the range passes. Once it
        // carries flag 4 and a use date, the same range is refused, and only the er: head of the
        // answer is checked.
        assertEquals("200\nsuc:ok:", WebAppServer.request("/ajaxRequest.do?act=isCheckedVisaSeralNo", range));
        update("UPDATE VsMark SET inspectionFlag = '4', UseDate = DATE '2026-12-01' WHERE VisaCode = 'AJV'");
        assertTrue(WebAppServer.request("/ajaxRequest.do?act=isCheckedVisaSeralNo", range).startsWith("200\nsuc:er:"));
    }

    @Test
    public void reviewedVoucherOfAReceiptIsReported() throws Exception {
        // Links receipt AJR1 to voucher AJVO1 under center AJ01. While VoucherFlag is 1, the body
        // after suc: is empty.
        update("DELETE FROM PrpJpayRefMain WHERE PayRefNo = 'AJR1'", "DELETE FROM AccMainVoucher WHERE VoucherNo = 'AJVO1'",
                "INSERT INTO PrpJpayRefMain (PayRefNo, SerialNo, VoucherNo, CenterCode) VALUES ('AJR1', '1', 'AJVO1', 'AJ01')",
                "INSERT INTO AccMainVoucher (CenterCode, AccBookType, AccBookCode, VoucherNo, VoucherFlag)"
                        + " VALUES ('AJ01', '02', '11', 'AJVO1', '1')");
        assertEquals("200\nsuc:", WebAppServer.request("/ajaxRequest.do?act=voucherValids", "PayRefNo=AJR1"));
        // With VoucherFlag 3 the voucher counts as reviewed, and the answer then names it.
        update("UPDATE AccMainVoucher SET VoucherFlag = '3' WHERE VoucherNo = 'AJVO1'");
        assertTrue(WebAppServer.request("/ajaxRequest.do?act=voucherValids", "PayRefNo=AJR1").contains("AJVO1"));
    }

    @Test
    public void commissionBillsWithoutMaterialAreNamed() throws Exception {
        // %27 is an encoded single quote, so the list arrives as 'AJS1'. AJS1 has a valid picture,
        // so the answer is plain ok.
        assertEquals("200\nsuc:ok", WebAppServer.request("/ajaxRequest.do?act=commApplyCheck", "VisaSerialNoList=%27AJS1%27"));
        // AJS2's only picture was cancelled, AJS3 has none
        // (the answer is GBK: only its ASCII head is compared)
        String answer = WebAppServer.request("/ajaxRequest.do?act=commApplyCheck",
                "VisaSerialNoList=%27AJS1%27,%27AJS2%27&VisaSerialNoList=%27AJS3%27");
        // The length check requires some text after the names, but that text is not compared.
        assertTrue(answer, answer.startsWith("200\nsuc:er:AJS2,AJS3") && answer.length() > "200\nsuc:er:AJS2,AJS3".length());
    }

    @Test
    public void failingCommandIsAnError() throws Exception {
        // no flow log for the bill: the command throws its message (GBK: only the head is compared)
        String answer = WebAppServer.request("/ajaxRequest.do?act=getFlagMsg", "VisaSerialNo=AJNOLOG&nodeNo=1");
        assertTrue(answer, answer.startsWith("200\nerr:") && answer.length() > "200\nerr:".length());
    }

    @Test
    public void unknownCommandIsAnError() throws Exception {
        // An act with no configured command still answers 200; the failure is carried in the err:
        // body.
        String answer = WebAppServer.request("/ajaxRequest.do?act=noSuchCommand", null);
        assertTrue(answer, answer.startsWith("200\nerr:"));
    }

    /**
     * Runs the statements in order on one connection. The first one that fails stops the rest and
     * propagates, and the pool is closed either way.
     */
    private static void update(String... statements) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        try {
            for (String sql : statements) {
                dbpool.executeUpdate(sql);
            }
        } finally {
            dbpool.close();
        }
    }

    /**
     * Returns the first column of the first row. When the query finds no row, the test fails with
     * the SQL in its message instead of getString throwing.
     */
    private static String row(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        try {
            ResultSet rs = dbpool.query(sql);
            assertTrue("no row: " + sql, rs.next());
            return rs.getString(1);
        } finally {
            dbpool.close();
        }
    }
}

/*
 * Runs BLVatPlatFormInterfaceFacade's upload and queryInvoice against a VatPlatformServer on a
 * local port, by default over an in-memory H2 database in Oracle mode. start fixes the service
 * address and starts the server once per class. seed empties the server's maps and resets the
 * VT-prefixed rows before every test. Each test then drives the facade and checks both what the
 * server received and the rows written to VatUploadLog, VatUploadRegistInfo and VatUploadXmlInfo.
 * The static helpers update, row and invoice are public, so the status-sync test reuses them.
 */
package com.sylarix.zbxvat.bl.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.URL;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.utility.database.DbPool;
import com.sylarix.zbxvat.dto.domain.ZbxVatCxtjDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxFhDto;

import stubs.vat.VatPlatformServer;

/**
 * The VAT upload and invoice query as the invoice screens call them, against the platform
 * stand-in on a free port.
 */
public class BLVatPlatFormInterfaceFacadeTest {

    /**
     * Package-visible and static; tests read its invoices and customers maps to see what the
     * facade sent.
     */
    static VatPlatformServer platform;
    /**
     * Stays 0 until the first start; after that it keeps the chosen port for the rest of the JVM.
     */
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        if (System.getProperty("jdbc.url") == null) {
            // DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive between the separate
            // connections that update and row open.
            System.setProperty("jdbc.url", "jdbc:h2:mem:vat;MODE=Oracle;DB_CLOSE_DELAY=-1");
        }
        // the client reads the address once per JVM: a test that set it before keeps its port
        if (port == 0 && System.getProperty("sysconst.VATServlet") != null) {
            port = new URL(System.getProperty("sysconst.VATServlet")).getPort();
        }
        if (port == 0) {
            // Port 0 lets the operating system pick a free port; the socket is closed at once so
            // the server can bind to it.
            ServerSocket socket = new ServerSocket(0);
            port = socket.getLocalPort();
            socket.close();
        }
        // This is set before the facade is first used, because the client reads the address only
        // once.
        System.setProperty("sysconst.VATServlet", "http://localhost:" + port + "/kpxtService?wsdl");
        platform = VatPlatformServer.start(port);
    }

    @AfterClass
    public static void stop() {
        platform.stop();
    }

    @Before
    public void seed() throws Exception {
        // Clearing the maps keeps size checks such as exactly one issued invoice independent of
        // earlier tests.
        platform.invoices.clear();
        platform.customers.clear();
        // Removes every row of the three upload tables but only VT-prefixed business rows. It then
        // rebuilds a two-level company chain: VT0101 at level 7 under VT01 at level 6.
        update("DELETE FROM Prpjinvoicemain WHERE BatchNo LIKE 'VT%'",
                "DELETE FROM Prpjinvoicesum WHERE BatchNo LIKE 'VT%'",
                "DELETE FROM Prpjinvoicedetail WHERE BatchNo LIKE 'VT%'",
                "DELETE FROM VatUploadRegistInfo", "DELETE FROM VatUploadLog", "DELETE FROM VatUploadXmlInfo",
                "DELETE FROM PrpDcompany WHERE ComCode LIKE 'VT%'",
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, Flag) VALUES ('VT01', 'Branch', 'VT00', '6', '0')",
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, Flag) VALUES ('VT0101', 'Office', 'VT01', '7', '0')");
        // 100 net plus 6 tax gives the 106 gross that the upload sends as 106.00.
        invoice("VT001", 100, 6, 106);
    }

    /**
     * Writes one main, one sum and one detail row under the same batch number, billed by VT0101 at
     * a 0.06 rate. The values are concatenated into the SQL text, and the doubles print as, for
     * example, 106.0.
     */
    public static void invoice(String batchNo, double net, double tax, double gross) throws Exception {
        update("INSERT INTO Prpjinvoicemain (BatchNo, InvoiceType, InvoiceStatus, InvoiceHeader, BillingComCode, ApplyDate, Remark1)"
                + " VALUES ('" + batchNo + "', '01', '01', 'Buyer Ltd', 'VT0101', TIMESTAMP '2026-12-01 10:00:00', '')",
                "INSERT INTO Prpjinvoicesum (BatchNo, PolicyNo, NtPlanFee, VaTax, PlanFee) VALUES ('" + batchNo + "', 'P1', "
                        + net + ", " + tax + ", " + gross + ")",
                "INSERT INTO Prpjinvoicedetail (BatchNo, PolicyNo, Product, Quantity, NtPlanFee, VaTax, VatRate, PlanFee)"
                        + " VALUES ('" + batchNo + "', 'P1', 'Premium', '1', " + net + ", " + tax + ", 0.06, " + gross + ")");
    }

    @Test
    public void uploadIssuesTheInvoiceAndLogsSuccess() throws Exception {
        // The first argument selects the kind of upload: 01 with a batch number here, 02 with a
        // customer code below.
        BLVatPlatFormInterfaceFacade.getInstance().upload("01", "VT001", "N");

        assertEquals(1, platform.invoices.size());
        Map<String, Object> issued = platform.invoices.values().iterator().next();
        assertEquals("VT001", issued.get("lsdbh"));
        assertEquals("106.00", issued.get("jshj"));
        assertEquals("004", issued.get("fplx"));
        assertEquals("0000|1", row("SELECT ReturnCode || '|' || Status FROM VatUploadLog WHERE CertiNo='VT001'"));
        // Register status 1 with FailTimes 0 marks a first-time success; the log row carries
        // return code 0000.
        assertEquals("1|0", row("SELECT Status || '|' || FailTimes FROM VatUploadRegistInfo WHERE CertiNo='VT001'"));
        assertEquals("prpall", row("SELECT FromSystem FROM VatUploadXmlInfo WHERE CertiNo='VT001' AND LineNo=1"));
    }

    @Test
    public void customerUploadSendsTheTaxPayerWithItsBillingCompany() throws Exception {
        // The customer row is deleted first because seed does not clear PrpDCustomerTaxPayInfo.
        update("DELETE FROM PrpDCustomerTaxPayInfo WHERE CustomerCode = 'VTC1'",
                "INSERT INTO PrpDCustomerTaxPayInfo (CustomerCode, CustomerName, TaxPayerNo, Address, Phone, AccountNo)"
                        + " VALUES ('VTC1', 'Buyer Ltd', '91320000X', 'Main St 1', '555', '6222')");

        BLVatPlatFormInterfaceFacade.getInstance().upload("02", "VTC1", "VT0101");

        Map<String, Object> customer = platform.customers.get("VTC1");
        assertEquals("91320000X", customer.get("khsh"));
        // the billing company is walked up to its level-6 company
        assertEquals("VT01", customer.get("jgdm"));
        assertEquals("0000|1", row("SELECT ReturnCode || '|' || Status FROM VatUploadLog WHERE CertiNo='VTC1'"));
    }

    @Test
    public void refusedUploadCountsFailuresOnTheRegister() throws Exception {
        // Gross 107 no longer equals net 100 plus tax 6, and with that the platform issues
        // nothing.
        update("UPDATE Prpjinvoicesum SET PlanFee = 107 WHERE BatchNo = 'VT001'");
        BLVatPlatFormInterfaceFacade.getInstance().upload("01", "VT001", "N");
        // Two refused uploads raise FailTimes to 2 with status 0; the second log row (SerivalNo 2)
        // holds the refusal code 3001.
        BLVatPlatFormInterfaceFacade.getInstance().upload("01", "VT001", "N");

        assertTrue(platform.invoices.isEmpty());
        assertEquals("0|2", row("SELECT Status || '|' || FailTimes FROM VatUploadRegistInfo WHERE CertiNo='VT001'"));
        assertEquals("3001|0", row("SELECT ReturnCode || '|' || Status FROM VatUploadLog WHERE CertiNo='VT001' AND SerivalNo=2"));
    }

    @Test
    public void queryAnswersTheIssuedInvoicesOfTheBatch() throws Exception {
        // A second batch, 50 plus 3 making 53, shows that the query filters by lsdbh rather than
        // returning everything issued.
        invoice("VT002", 50, 3, 53);
        BLVatPlatFormInterfaceFacade.getInstance().upload("01", "VT001", "N");
        BLVatPlatFormInterfaceFacade.getInstance().upload("01", "VT002", "N");

        ZbxVatCxtjDto condition = new ZbxVatCxtjDto();
        condition.setLsdbh("VT002");
        ArrayList<ZbxVatFpxxFhDto> found = BLVatPlatFormInterfaceFacade.getInstance().queryInvoice(condition);
        assertEquals(1, found.size());
        assertEquals("53.00", found.get(0).getJshj());
        assertEquals("01", found.get(0).getFpzt());
        assertEquals(1, found.get(0).getZbxVatFpmxlbDto().getZbxVatFpmxDtoList().size());

        condition.setLsdbh("VT999");
        // An unknown batch yields null, not an empty list.
        assertNull(BLVatPlatFormInterfaceFacade.getInstance().queryInvoice(condition));
    }

    public static void update(String... statements) throws Exception {
        // Each call opens its own pool connection on paymentDataSource and always closes it. The
        // statements run in the order given, and a statement that throws stops the rest.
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
     * Fails the test when the query has no row or its first column is null. Otherwise it returns
     * that column as text.
     */
    public static String row(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        try {
            ResultSet rs = dbpool.query(sql);
            assertTrue("no row: " + sql, rs.next());
            String value = rs.getString(1);
            assertNotNull(value);
            return value;
        } finally {
            dbpool.close();
        }
    }
}

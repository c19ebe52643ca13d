/*
 * Checks that BLVatPlatFormUpdateStatus.doUpdateInvoice writes the platform's answer to an invoice
 * query back into the invoice tables and the pay records. It reuses the facade test's platform
 * server, database settings and per-test seeding, so both classes share the same static platform
 * and the invoice batch VT001. Each test first shapes the seeded rows with SQL, uploads VT001,
 * queries it back by lsdbh, hands the answer list to the sync and then reads the resulting rows as
 * pipe-joined strings.
 */
package com.sylarix.zbxvat.bl.action.custom;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.zbxvat.bl.facade.BLVatPlatFormInterfaceFacade;
import com.sylarix.zbxvat.bl.facade.BLVatPlatFormInterfaceFacadeTest;
import com.sylarix.zbxvat.dto.domain.ZbxVatCxtjDto;
import com.sylarix.zbxvat.dto.domain.ZbxVatFpxxFhDto;

/**
 * The invoice status sync as the invoice-status screen runs it: the platform's answer to a query
 * is written back to the invoice and pay records.
 */
public class BLVatPlatFormUpdateStatusTest {

    @BeforeClass
    public static void start() throws Exception {
        // Sets jdbc.url and the sysconst.VATServlet address, then starts the platform server; this
        // must run before any facade call, since the test in the facade class keeps the address
        // for the whole JVM.
        BLVatPlatFormInterfaceFacadeTest.start();
    }

    @AfterClass
    public static void stop() {
        BLVatPlatFormInterfaceFacadeTest.stop();
    }

    @Before
    public void seed() throws Exception {
        // Reuses the facade test's reset, which clears the platform's maps and reseeds VT001 at
        // 100 net, 6 tax and 106 gross.
        new BLVatPlatFormInterfaceFacadeTest().seed();
        // The facade reset does not touch the pay-side tables, so the rows for certificate VTP1
        // are removed here; otherwise a record from the other test would be found instead of
        // created.
        BLVatPlatFormInterfaceFacadeTest.update("DELETE FROM Prpjpolicyinvoice WHERE CertiNo = 'VTP1'",
                "DELETE FROM PrpJpayRefRec WHERE CertiNo = 'VTP1'");
    }

    @Test
    public void statusSyncWritesTheIssuedNumberBack() throws Exception {
        // Billing type 2 with an existing pay record in state 10. The detail row's CertiNo,
        // PlanSerialNo and comma-joined KindCode match the inserted policy invoice (VTP1, 1, K1,
        // V10).
        BLVatPlatFormInterfaceFacadeTest.update(
                "UPDATE Prpjinvoicemain SET BillingType = '2', PayEe = 'Cashier' WHERE BatchNo = 'VT001'",
                "UPDATE Prpjinvoicedetail SET CertiNo = 'VTP1', PlanSerialNo = '1', KindCode = 'K1,V10' WHERE BatchNo = 'VT001'",
                "INSERT INTO Prpjpolicyinvoice (CertiNo, PolicyNo, CertiType, PlanSerialNo, PayRefReason, KindCode, PlanFee)"
                        + " VALUES ('VTP1', 'P1', 'P', 1, 'V10', 'K1', 106)",
                "INSERT INTO PrpJpayRefRec (CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes, payrefState)"
                        + " VALUES ('P', 'VTP1', 1, 'V10', 1, '10')");
        // The upload must come first: the query only answers batches that the platform has already
        // issued.
        BLVatPlatFormInterfaceFacade.getInstance().upload("01", "VT001", "N");
        ZbxVatCxtjDto condition = new ZbxVatCxtjDto();
        condition.setLsdbh("VT001");
        ArrayList<ZbxVatFpxxFhDto> found = BLVatPlatFormInterfaceFacade.getInstance().queryInvoice(condition);

        new BLVatPlatFormUpdateStatus().doUpdateInvoice(found);

        String fphm = found.get(0).getFphm();
        // Expected results: main gets the issued number, status 03 and drawer kpxt; sum gets the
        // same number; the pay record moves from 10 to 11, with the number as VisaSerialNo and the
        // batch as Remark.
        assertEquals(fphm + "|03|kpxt", BLVatPlatFormInterfaceFacadeTest.row(
                "SELECT InvoiceNo || '|' || InvoiceStatus || '|' || Drawer FROM Prpjinvoicemain WHERE BatchNo='VT001'"));
        assertEquals(fphm, BLVatPlatFormInterfaceFacadeTest.row("SELECT InvoiceNo FROM Prpjinvoicesum WHERE BatchNo='VT001'"));
        assertEquals(fphm + "|11|VT001", BLVatPlatFormInterfaceFacadeTest.row(
                "SELECT VisaSerialNo || '|' || payrefState || '|' || Remark FROM PrpJpayRefRec WHERE CertiNo='VTP1'"));
    }

    @Test
    public void preBorrowStatusSyncCreatesTheMissingPayRecord() throws Exception {
        // Billing type 1 with no PrpJpayRefRec row for VTP1, only a plan fee of 106 with 6 tax.
        // PrpJplanFee is cleared here because the seed leaves it alone, so the insert cannot
        // collide with a row from an earlier run.
        BLVatPlatFormInterfaceFacadeTest.update(
                "UPDATE Prpjinvoicemain SET BillingType = '1', PayEe = 'Cashier' WHERE BatchNo = 'VT001'",
                "UPDATE Prpjinvoicedetail SET CertiNo = 'VTP1', PlanSerialNo = '1', KindCode = 'K1,V10' WHERE BatchNo = 'VT001'",
                "INSERT INTO Prpjpolicyinvoice (CertiNo, PolicyNo, CertiType, PlanSerialNo, PayRefReason, KindCode, PlanFee)"
                        + " VALUES ('VTP1', 'P1', 'P', 1, 'V10', 'K1', 106)",
                "DELETE FROM PrpJplanFee WHERE CertiNo = 'VTP1'",
                "INSERT INTO PrpJplanFee (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, PlanFee, Vatax)"
                        + " VALUES ('P', 'VTP1', 'P1', 1, 'V10', 106, 6)");
        BLVatPlatFormInterfaceFacade.getInstance().upload("01", "VT001", "N");
        ZbxVatCxtjDto condition = new ZbxVatCxtjDto();
        condition.setLsdbh("VT001");
        ArrayList<ZbxVatFpxxFhDto> found = BLVatPlatFormInterfaceFacade.getInstance().queryInvoice(condition);

        new BLVatPlatFormUpdateStatus().doUpdateInvoice(found);

        // The sync has to insert the missing pay record, with state 01, the issued number and the
        // batch as Remark.
        assertEquals(found.get(0).getFphm() + "|01|VT001", BLVatPlatFormInterfaceFacadeTest.row(
                "SELECT VisaSerialNo || '|' || payrefState || '|' || Remark FROM PrpJpayRefRec WHERE CertiNo='VTP1'"));
    }
}

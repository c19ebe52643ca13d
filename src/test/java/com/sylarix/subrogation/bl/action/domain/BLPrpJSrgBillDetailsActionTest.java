/*
 * Inserts three bill detail rows through BLPrpJSrgBillDetailsAction, then queries two of them back
 * by a condition string and checks their flag, amount, centre code, compensate number and pay
 * date, and counts rows by a bare condition. Unless a jdbc.url property is already given, it runs
 * on an in-memory H2 database.
 */
package com.sylarix.subrogation.bl.action.domain;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collection;

import org.junit.Test;

import com.sylarix.subrogation.dto.domain.PrpJSrgBillDetailsDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

/** The subrogation bill details as sff's voucher job reads them: by main bill numbers, every column back. */
public class BLPrpJSrgBillDetailsActionTest {

    @Test
    public void detailsOfTheMainBillsComeBackWithTheirColumns() throws Exception {
        // The URL is set only when none is given, so a run pointed at another database keeps it;
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive for the whole JVM, across
        // connections.
        if (System.getProperty("jdbc.url") == null) {
            System.setProperty("jdbc.url", "jdbc:h2:mem:srgbill;MODE=Oracle;DB_CLOSE_DELAY=-1");
        }
        DBManager dbManager = new DBManager();
        dbManager.open("paymentDataSource");
        try {
            BLPrpJSrgBillDetailsAction action = new BLPrpJSrgBillDetailsAction();
            // Deleting the three keys first makes a rerun on a database that kept rows still
            // insert cleanly, and getCount below expects exactly one row flagged C.
            action.deleteByConditions(dbManager, "MainBillBilateralNo IN ('SRGM1', 'SRGM2', 'SRGM3')");
            action.insert(dbManager, detail("SRGM1", "C", 1200.5, "2026-12-01 10:20:30"));
            action.insert(dbManager, detail("SRGM2", "D", 80, "2026-12-02 08:00:00"));
            action.insert(dbManager, detail("SRGM3", "D", 5, "2026-12-03 08:00:00"));

            // The condition leaves SRGM3 out, so two rows come back, and the ordering makes SRGM1
            // the first element.
            Collection found = action.findByConditions(dbManager, "mainbillbilateralno in ('SRGM1','SRGM2') order by mainbillbilateralno");

            assertEquals(2, found.size());
            PrpJSrgBillDetailsDto first = (PrpJSrgBillDetailsDto) new ArrayList(found).get(0);
            assertEquals("C", first.getCpFlag());
            assertEquals(1200.5, first.getAmount(), 0.001);
            assertEquals("3201", first.getCenterCode());
            assertEquals("CMP-SRGM1", first.getCompensateNo());
            // read back to the day
        assertEquals("2026-12-01", first.getPayRefDateTime().toString());
            assertEquals(1, action.getCount(dbManager, "cpflag = 'C'"));
        } finally {
            dbManager.close();
        }
    }

    /**
     * Business and compensate numbers are derived from the main bill number, so each row's values
     * differ and can be checked; precision 16 keeps hours, minutes and seconds, as DateTimeTest
     * shows.
     */
    private static PrpJSrgBillDetailsDto detail(String mainBill, String cpFlag, double amount, String payDate) {
        PrpJSrgBillDetailsDto dto = new PrpJSrgBillDetailsDto();
        dto.setMainBillBilateralNo(mainBill);
        dto.setBusinessNo("B-" + mainBill);
        dto.setSerialNo("1");
        dto.setCpFlag(cpFlag);
        dto.setAmount(amount);
        dto.setCurrency("CNY");
        dto.setCenterCode("3201");
        dto.setCompensateNo("CMP-" + mainBill);
        dto.setPayRefDateTime(new DateTime(payDate, 16));
        return dto;
    }
}

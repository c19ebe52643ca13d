package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.sff.SffDb;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;

/** The lists of invoice loans still to settle (BLPrpJinvoiceLoan over DBPrpJinvoiceLoan's DB2 statements). */
public class InvoiceLoanTest {

    @Before
    public void seed() throws Exception {
        SffDb.use();
        SffDb.exec("DELETE FROM PrpJinvoiceLoan",
                "INSERT INTO PrpJinvoiceLoan (AgentCode, ComCode, SettleType, VisaName, VisaSerialNo, PayRefFee, SettleDate, SettleCycle, BalanceTerm)"
                        + " VALUES ('AG1', '00000000', '1', 'Invoice', 'IL1', 100, DATE '2026-11-01', 5, 10)",
                "INSERT INTO PrpJinvoiceLoan (AgentCode, ComCode, SettleType, VisaName, VisaSerialNo, PayRefFee, SettleDate, SettleCycle, BalanceTerm)"
                        + " VALUES ('AG1', '00000000', '1', 'Invoice', 'IL2', 40, DATE '2099-01-01', 5, 10)");
    }

    /** A loan counts as overdue once its settle date has passed (today minus settle date, in days). */
    @Test
    public void overdueLoansAreCountedPerSettleDate() throws Exception {
        BLPrpJinvoiceLoan loans = new BLPrpJinvoiceLoan();
        loans.queryArrInvoiceLoan(" AND VisaSerialNo = 'IL1'");
        assertEquals(1, loans.getSize());
        assertEquals("1", loans.getArr(0).getCertiNo());
        loans.queryArrInvoiceLoan(" AND VisaSerialNo = 'IL2'");
        assertEquals("0", loans.getArr(0).getCertiNo());
    }

    /** The print list names a loan of settle type 0 by its pay-ref name (both copies of the list). */
    @Test
    public void printListNamesADirectLoanByItsPayRefName() throws Exception {
        SffDb.exec("INSERT INTO PrpJinvoiceLoan (ComCode, SettleType, VisaName, VisaSerialNo, PayRefFee, SettleDate, PayRefName, AppliName)"
                + " VALUES ('00000000', '0', 'Invoice', 'IL3', 10, DATE '2026-11-01', 'Li Ming', 'Corp')");
        BLPrpJinvoiceLoan loans = new BLPrpJinvoiceLoan();
        loans.queryList(" AND VisaSerialNo = 'IL3'");
        com.sylarix.sffquery.blsvr.BLPrpJinvoiceLoan query = new com.sylarix.sffquery.blsvr.BLPrpJinvoiceLoan();
        query.queryList(" AND VisaSerialNo = 'IL3'");
        assertEquals("Li Ming|Li Ming", loans.getArr(0).getAppliName() + "|" + query.getArr(0).getAppliName());
    }

    /** The agent list: pay time (settle date less the cycle, DB2's char(date - n days)) and days overdue after the term. */
    @Test
    public void agentListGivesPayTimeAndDaysOverdue() throws Exception {
        BLPrpJinvoiceLoan loans = new BLPrpJinvoiceLoan();
        loans.queryAgentList(" AND VisaSerialNo = 'IL1'", 1, 10);
        assertEquals(1, loans.getSize());
        PrpJinvoiceLoanSchema loan = loans.getArr(0);
        assertEquals("2026-10-27|2026-11-01", loan.getCertiNo() + "|" + loan.getSettleDate());
        long overdue = ChronoUnit.DAYS.between(LocalDate.of(2026, 11, 1), LocalDate.now()) - 10;
        assertEquals(String.valueOf(overdue), loan.getCertiType());
    }
}

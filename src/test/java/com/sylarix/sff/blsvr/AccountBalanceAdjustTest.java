package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.sff.SffDb;

import org.junit.Test;

/** The fees paid on the ledger that the balance check lists (BLAccountBalanceAdjust.getQFYWF). */
public class AccountBalanceAdjustTest {

    /** A credit posted by a generated voucher of the month and item is listed with its voucher and amount. */
    @Test
    public void paidFeesOfTheMonthAreListed() throws Exception {
        SffDb.use();
        SffDb.exec("INSERT INTO AccMainVoucher (CenterCode, YearMonth, VoucherNo, GenerateWay) VALUES ('3400', '202612', 'VQ1', '2')",
                "INSERT INTO AccSubVoucher (CenterCode, YearMonth, VoucherNo, ItemCode, DirectionIdx, DebitSource, CreditSource, Remark)"
                        + " VALUES ('3400', '202612', 'VQ1', '2241', '01', 0, 25, 'payee')");

        BLPrpJaccountAdjust paid = new BLAccountBalanceAdjust().getQFYWF("3400", "202612", "2241", "01");

        assertEquals(1, paid.getSize());
        assertEquals("VQ1", paid.getArr(0).getQFYWFtradeNo());
    }
}

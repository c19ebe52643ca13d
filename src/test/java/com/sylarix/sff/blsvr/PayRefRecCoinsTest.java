package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.sff.SffDb;
import com.sylarix.sff.dbsvr.DBPrpJpayRefRecCoins;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import org.junit.Before;
import org.junit.Test;

/** A coinsurer's pay-ref record read, edited and written back (DBPrpJpayRefRecCoins). */
public class PayRefRecCoinsTest {

    @Before
    public void seed() throws Exception {
        SffDb.use();
        SffDb.exec("DELETE FROM PrpJpayRefRecCoins",
                "INSERT INTO PrpJpayRefRecCoins (certiType, certiNo, serialNo, payRefReason, payRefTimes, planFee, payRefFee,"
                        + " localEducationFee, coinsTaxFee) VALUES ('S', 'C8', 1, 'P90', 1, 100, 100, 3, 4)");
    }

    /** Fields the edit leaves alone keep their stored values, whether the record was read by key or by a query. */
    @Test
    public void updateKeepsTheLocalEducationAndCoinsTaxFees() throws Exception {
        DBPrpJpayRefRecCoins rec = new DBPrpJpayRefRecCoins();
        rec.getInfo("S", "C8", "1", "P90", "1");
        rec.setRemark("edited");
        rec.update();
        assertEquals(1, SffDb.count("PrpJpayRefRecCoins WHERE localEducationFee = 3 AND coinsTaxFee = 4 AND remark = 'edited'"));

        BLPrpJpayRefRecCoins recs = new BLPrpJpayRefRecCoins();
        recs.query(" certiNo = 'C8'");
        rec.setSchema(recs.getArr(0));
        rec.setRemark("edited again");
        rec.update();
        assertEquals(1, SffDb.count("PrpJpayRefRecCoins WHERE localEducationFee = 3 AND coinsTaxFee = 4 AND remark = 'edited again'"));
    }

    /** A record with no pay-ref state yet counts as state 00 when its next state is worked out. */
    @Test
    public void stateOfARecordWithNoStateStartsFrom00() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            assertEquals("10", new com.sylarix.sffquery.dbsvr.DBPrpJpayRefRecCoins().getStateForUpdate(dbpool, "S", "C8", "1", "P90", "1"));
        } finally {
            dbpool.close();
        }
    }
}

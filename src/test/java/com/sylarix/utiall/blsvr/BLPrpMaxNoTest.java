package com.sylarix.utiall.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.function.FunctionTestData;
import com.sylarix.payfor.until.SinPayBill;
import com.sylarix.test.WebAppServer;
import com.sylarix.utiall.schema.PrpMaxNoSchema;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Numbers come from the pool of free serials in PrpMaxNo: SinPayBill.getNo, as the document and
 * pay numbers are taken, hands out the lowest free serial of the group and keeps the pool filled.
 */
public class BLPrpMaxNoTest {

    /** getNo of table fntestno, risk 0501, company 39000000, year 2026: group 05013900002026. */
    private static final String GROUP = "05013900002026";

    @BeforeClass
    public static void setUp() throws Exception {
        WebAppServer.useMemoryDatabase();
    }

    @After
    public void tearDown() throws Exception {
        FunctionTestData.update("Delete From PrpMaxNo Where TableName = 'fntestno'");
        FunctionTestData.update("Delete From PrpMaxUse Where TableName = 'fntestno'");
    }

    private static String next() throws Exception {
        return new SinPayBill().getNo("fntestno", "0501", "39000000", 2026, "s1");
    }

    private static String pool() throws Exception {
        BLPrpMaxNo blPrpMaxNo = new BLPrpMaxNo();
        blPrpMaxNo.getMaxMinNo(GROUP, "fntestno");
        return blPrpMaxNo.MinNo + ".." + blPrpMaxNo.MaxNo + " x" + blPrpMaxNo.Count;
    }

    @Test
    public void anEmptyPoolStartsAtOneAndEachNumberIsTheNext() throws Exception {
        assertEquals("000001", next());
        assertEquals("000002", next());
        assertEquals("000003..000003 x1", pool());
    }

    @Test
    public void theLowestFreeSerialIsHandedOutFirst() throws Exception {
        BLPrpMaxNo blPrpMaxNo = new BLPrpMaxNo();
        String[] serials = { "000009", "000005" };
        for (int i = 0; i < serials.length; i++) {
            PrpMaxNoSchema schema = new PrpMaxNoSchema();
            schema.setGroupNo(GROUP);
            schema.setTableName("fntestno");
            schema.setMaxNo(serials[i]);
            schema.setFlag("0");
            blPrpMaxNo.setArr(schema);
        }
        blPrpMaxNo.save();
        assertEquals("000005..000009 x2", pool());
        assertEquals("000005", next());
        assertEquals("000009..000009 x1", pool());
    }

    /** A pack number the table holds already is skipped: pack A...000001 exists, so getNo gives A...000002. */
    @Test
    public void aNumberAlreadyTakenIsSkipped() throws Exception {
        FunctionTestData.update("Insert Into PrpJpackMain (PackNo) Values ('A" + GROUP + "000001')");
        try {
            assertEquals("A" + GROUP + "000002", new SinPayBill().getNo("prpjpackmain", "0501", "39000000", 2026, "s1"));
        } finally {
            FunctionTestData.update("Delete From PrpJpackMain Where PackNo Like 'A" + GROUP + "%'");
            FunctionTestData.update("Delete From PrpMaxNo Where TableName = 'prpjpackmain'");
            FunctionTestData.update("Delete From PrpMaxUse Where TableName = 'prpjpackmain'");
        }
    }
}

/*
 * Builds car-ship-tax lists, in memory or from the database, and writes them with ArrayToDBF as
 * DBF files. It reads the bytes back both raw and through the JavaDBF reader set to GBK. The first
 * two tests check header field names at fixed byte offsets and chosen fields of the single record.
 * The third seeds two policies begun mid-year, one in 2026 and one in 2025, and checks the dates,
 * seat counts, exhaust bucket and row sets that query, queryHeNan and queryHuBei produce. Several
 * checks are repeated on the twin classes in the sffquery and dbfquery packages.
 */
package com.sylarix.dbf;

import static org.junit.Assert.assertEquals;

import com.linuxense.javadbf.DBFReader;
import com.sylarix.javadbf.DBFWriter;
import com.sylarix.sff.blsvr.BLPrpJCarShipTaxInfo;
import com.sylarix.sff.schema.PrpJCarShipTaxInfoSchema;
import com.sylarix.test.WebAppServer;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * The car-ship-tax insured list as a GBK DBF file (read back with the JavaDBF library): one record a
 * tax row, the request range on each.
 */
public class ArrayToDBFTest {

    @Test
    public void carShipTaxListBecomesADbfFile() throws Exception {
        BLPrpJCarShipTaxInfo rows = new BLPrpJCarShipTaxInfo();
        PrpJCarShipTaxInfoSchema row = new PrpJCarShipTaxInfoSchema();
        row.setLicenseNo("皖A12345");
        row.setCarOwner("张三");
        row.setPolicyNo("P0507001");
        row.setTaxActual(360.5);
        rows.setArr(row);

        // The two dates are the request range. The file is built in memory and only written to the
        // byte stream below.
        DBFWriter writer = new ArrayToDBF().generateDbfCarShip(rows, "2026-01-01", "2026-12-31", "carship");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.write(out);

        byte[] file = out.toByteArray();
        // A DBF file opens with a 32-byte header followed by 32-byte field descriptors, each
        // beginning with the field name. Offset 64 is therefore the second field's name, read as 8
        // GBK bytes, which is four two-byte characters.
        assertEquals("车牌号码", new String(file, 32 + 32, 8, "GBK"));
        DBFReader reader = new DBFReader(new ByteArrayInputStream(file));
        reader.setCharactersetName("GBK");
        // 39 fields in this layout, and one record for the one row.
        assertEquals(39, reader.getFieldCount());
        assertEquals(1, reader.getRecordCount());
        Object[] record = reader.nextRecord();
        // Character fields are space-padded, hence the trim. Field 1 holds the licence number.
        assertEquals("皖A12345", ((String) record[1]).trim());
        // Numeric field 24 holds TaxActual, which the reader returns as a Number.
        assertEquals(360.5, ((Number) record[24]).doubleValue(), 0.001);
        // Field 37 holds the start of the request range, written with dots instead of dashes.
        assertEquals("2026.01.01", ((String) record[37]).trim());
    }

    @Test
    public void taxPayerList41KeepsTenBytesOfEachFieldName() throws Exception {
        PrpJCarShipTaxInfoSchema row = new PrpJCarShipTaxInfoSchema();
        row.setTaxpayerIdentifier("91340100X");
        row.setTaxActual(420.0);
        row.setPayStartDate("2026-01-01");
        row.setLateFee(12.5);
        BLPrpJCarShipTaxInfo rows = new BLPrpJCarShipTaxInfo();
        rows.setArr(row);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ArrayToDBF().generate41DbfCarShip(rows, "2026-01-01", "2026-12-31", "HNcarship").write(out);

        byte[] file = out.toByteArray();
        // Offset 32 + 32 × 3 is the name of field 3, and 32 + 32 × 32 that of field 32. Each name
        // is cut to 10 bytes, which is five GBK characters.
        assertEquals("纳税人识别", new String(file, 32 + 32 * 3, 10, "GBK"));
        assertEquals("实缴税款滞", new String(file, 32 + 32 * 32, 10, "GBK"));
        DBFReader reader = new DBFReader(new ByteArrayInputStream(file));
        reader.setCharactersetName("GBK");
        // The list-41 layout has 33 fields.
        assertEquals(33, reader.getFieldCount());
        Object[] record = reader.nextRecord();
        assertEquals("91340100X", ((String) record[3]).trim());
        // Fields 27 and 29 carry TaxActual 420 and LateFee 12.5.
        assertEquals(420.0, ((Number) record[27]).doubleValue(), 0.001);
        assertEquals(12.5, ((Number) record[29]).doubleValue(), 0.001);
        assertEquals("2026-01-01", ((String) record[31]).trim()); // the tax period, not the late fee again
        // The same schema row is put in the sffquery list and written by the dbfquery writer,
        // which must also put the pay start date in field 31.
        com.sylarix.sffquery.blsvr.BLPrpJCarShipTaxInfo twin = new com.sylarix.sffquery.blsvr.BLPrpJCarShipTaxInfo();
        twin.setArr(row);
        // Reset empties the buffer, so the second file starts at byte 0.
        out.reset();
        new com.sylarix.dbfquery.ArrayToDBF().generate41DbfCarShip(twin, "2026-01-01", "2026-12-31", "HNcarship").write(out);
        reader = new DBFReader(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("2026-01-01", ((String) reader.nextRecord()[31]).trim());
    }

    /**
     * The list queries of policies begun mid-year give the tax year from 1 January (trunc(startdate, 'YYYY')) and the
     * seat count (trunc(seatcount)); the Henan list reads the annual tax amount too.
     */
    @Test
    public void carShipTaxListRunsFromTheStartOfThePolicyYear() throws Exception {
        WebAppServer.useMemoryDatabase();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // CS1 starts 2026-05-06 and CS2 2025-09-01, both mid-year. Only CS1 has an exhaust
            // scale (1000), and the seat counts are 5 and 7.
            String[] seeds = {"DELETE FROM PrpCmain WHERE PolicyNo IN ('CS1', 'CS2')", "DELETE FROM PrpCmainOrigin WHERE PolicyNo IN ('CS1', 'CS2')",
                "INSERT INTO PrpCmain (PolicyNo, RiskCode, UnderWriteFlag, StartDate) VALUES ('CS1', '0507', '1', DATE '2026-05-06'),"
                    + " ('CS2', '0507', '1', DATE '2025-09-01')",
                "INSERT INTO PrpCmainOrigin (PolicyNo, StartDate) VALUES ('CS1', DATE '2026-05-06'), ('CS2', DATE '2025-09-01')",
                "INSERT INTO PrpCcarShipTaxOrigin (PolicyNo, TaxRelifFlag, CompleteExhaustScale) VALUES ('CS1', '1', 1000), ('CS2', '1', NULL)",
                "INSERT INTO PrpCitemCar (PolicyNo, CarOwner, SeatCount) VALUES ('CS1', 'Zhang', 5), ('CS2', 'Li', 7)",
                "INSERT INTO PrpCinsured (PolicyNo, InsuredFlag) VALUES ('CS1', '1'), ('CS2', '1')"};
            for (String sql : seeds) {
                dbpool.executeUpdate(sql);
            }
        } finally {
            dbpool.close();
        }
        BLPrpJCarShipTaxInfo rows = new BLPrpJCarShipTaxInfo();
        // The second condition, 1 = 0, matches no row, so both rows come from the condition on
        // policy number.
        rows.query("c.policyNo IN ('CS1', 'CS2') ", "1 = 0 ");
        assertEquals(2, rows.getSize());
        // CS1 began on 2026-05-06, yet its range is the whole calendar year 2026.
        assertEquals("2026.01.01", rows.getArr(0).getPayStartDate());
        assertEquals("2026.12.31", rows.getArr(0).getPayEndDate());
        assertEquals(5, rows.getArr(0).getSeatCount(), 0);
        // CS2 began on 2025-09-01, so its year starts on 2025.01.01.
        assertEquals("2025.01.01", rows.getArr(1).getPayStartDate());
        rows.queryHeNan("c.policyNo IN ('CS1', 'CS2') ", "1 = 0 ");
        assertEquals(2, rows.getSize());
        // The Henan query writes the same date with dashes instead of dots.
        assertEquals("2025-01-01", rows.getArr(1).getPayStartDate());
        assertEquals(7, rows.getArr(1).getSeatCount(), 0);
        assertEquals("1", rows.getArr(0).getCompleteExhaustScale1()); // 1000 cc is in the first bucket (up to 1.0 litre)
        com.sylarix.sffquery.blsvr.BLPrpJCarShipTaxInfo twin = new com.sylarix.sffquery.blsvr.BLPrpJCarShipTaxInfo();
        twin.query("c.policyNo IN ('CS1', 'CS2') ", "1 = 0 ");
        assertEquals("2025.01.01", twin.getArr(1).getPayStartDate());
        twin.queryHeNan("c.policyNo IN ('CS1', 'CS2') ", "1 = 0 ");
        assertEquals(2, twin.getSize());
        // Row 0 is CS1 here, so its Henan start is 2026-01-01.
        assertEquals("2026-01-01", twin.getArr(0).getPayStartDate());
        assertEquals("1", twin.getArr(0).getCompleteExhaustScale1());
        // the Hubei list reads the tax unit and its text of policies and endorsements
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // CS2 gets a tax unit, and the underwritten endorsement CS2E1 gets its own tax unit
            // and its text 'seat'.
            dbpool.executeUpdate("INSERT INTO PrpCcarShipTax (PolicyNo, TaxUnit) VALUES ('CS2', 7)");
            dbpool.executeUpdate("INSERT INTO PrpPhead (EndorseNo, PolicyNo, UnderWriteFlag, ValidDate) VALUES ('CS2E1', 'CS2', '1', DATE '2025-10-01')");
            dbpool.executeUpdate("INSERT INTO PrpPcarShipTax (EndorseNo, PolicyNo, TaxUnit, TaxUnitText) VALUES ('CS2E1', 'CS2', 7, 'seat')");
        } finally {
            dbpool.close();
        }
        // With a condition for policies and one for endorsements, the query returns the two
        // policies plus the endorsement, three rows in all, with the endorsement last.
        rows.queryHuBei("2026-12-31", "c.policyNo IN ('CS1', 'CS2') ", "c.policyNo IN ('CS1', 'CS2') ");
        assertEquals(3, rows.getSize());
        assertEquals("seat", rows.getArr(2).getTaxUnitText());
        twin.queryHuBei("2026-12-31", "c.policyNo IN ('CS1', 'CS2') ", "c.policyNo IN ('CS1', 'CS2') ");
        // The twin's third row carries the endorsement number CS2E1 in its PolicyNo.
        assertEquals("CS2E1", twin.getArr(2).getPolicyNo());
    }
}

/*
 * Seeds policies, endorsements, commissions and claim compensations in the database behind the
 * ddccDataSource pool, runs BusinessDataCheck.checkData once, and reads back the Remark of the
 * PrpDbusinessDataCheck rows it wrote to see which document numbers each failed check names.
 * Before each test, seed deletes this test's policy rows and empties the check and claim tables,
 * so rows from an earlier run cannot appear in the remarks. The update and row helpers each open
 * and close their own pool connection.
 */
package com.sylarix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

import com.sylarix.utility.database.DbPool;

/** The data-quality check: each failed check writes one PrpDbusinessDataCheck row naming the documents. */
public class BusinessDataCheckTest {

    @Before
    public void seed() throws Exception {
        // A jdbc.url given to the JVM wins. Otherwise a named in-memory H2 database in Oracle mode
        // is used, and DB_CLOSE_DELAY=-1 keeps it alive after each helper closes its connection.
        if (System.getProperty("jdbc.url") == null) {
            System.setProperty("jdbc.url", "jdbc:h2:mem:datacheck;MODE=Oracle;DB_CLOSE_DELAY=-1");
        }
        // PrpDbusinessDataCheck and the four claim tables are emptied whole because the expected
        // claim remark must list C1 alone. The policy tables lose only the POL1, POL2 and END1
        // rows.
        update("DELETE FROM PrpDbusinessDataCheck", "DELETE FROM PrpCmain WHERE PolicyNo IN ('POL1', 'POL2')",
                "DELETE FROM PrpCmainOrigin WHERE PolicyNo IN ('POL1', 'POL2')", "DELETE FROM PrpPmain WHERE EndorseNo = 'END1'",
                "DELETE FROM PrpPhead WHERE EndorseNo = 'END1'", "DELETE FROM PrpCommission WHERE CertiNo IN ('POL1', 'END1')",
                "DELETE FROM PrpLcompensate", "DELETE FROM PrpLloss", "DELETE FROM PrpLpersonLoss", "DELETE FROM PrpLcharge");
    }

    /**
     * The policy checks run first and write their rows at once; the claim check (a FULL JOIN of the
     * compensation and its detail sums) reports the compensations whose sum paid is not the sum of
     * their details.
     */
    @Test
    public void checkDataRecordsEachFailedPolicyCheck() throws Exception {
        // policy POL1: 1000 premium now, 800 originally plus an endorsement of 100
        update("INSERT INTO PrpCmain (PolicyNo, Currency, SumAmount, SumPremium, UnderWriteFlag) VALUES ('POL1', 'CNY', 10000, 1000, '1')",
                "INSERT INTO PrpCmainOrigin (PolicyNo, Currency, SumAmount, SumPremium, UnderWriteFlag, DisRate) VALUES ('POL1', 'CNY', 10000, 800, '1', 10)",
                "INSERT INTO PrpPmain (EndorseNo, PolicyNo, Currency, ChgAmount, ChgPremium, DisRate) VALUES ('END1', 'POL1', 'CNY', 0, 100, 10)",
                "INSERT INTO PrpPhead (EndorseNo, PolicyNo, UnderWriteFlag, EndorType) VALUES ('END1', 'POL1', '1', '01')",
                // 10% of 800 is 80: a commission of 80.04 passes; 10% of 100 is 10: 9.90 is off by 0.10
                "INSERT INTO PrpCommission (CertiNo, DisFee) VALUES ('POL1', 80.04)",
                "INSERT INTO PrpCommission (CertiNo, DisFee) VALUES ('END1', 9.90)",
                // POL2 agrees with its origin
                "INSERT INTO PrpCmain (PolicyNo, Currency, SumAmount, SumPremium, UnderWriteFlag) VALUES ('POL2', 'CNY', 500, 50, '1')",
                "INSERT INTO PrpCmainOrigin (PolicyNo, Currency, SumAmount, SumPremium, UnderWriteFlag, DisRate) VALUES ('POL2', 'CNY', 500, 50, '1', 0)");

        // C1: 1000 paid against 600 + 300 + 50 = 950; C2 agrees; C3 has details only
        update("INSERT INTO PrpLcompensate (CompensateNo, SumPaid, UnderWriteEndDate, UnderWriteFlag) VALUES ('C1', 1000, DATE '2020-01-01', '1')",
                "INSERT INTO PrpLcompensate (CompensateNo, SumPaid, UnderWriteEndDate, UnderWriteFlag) VALUES ('C2', 100, DATE '2020-01-01', '1')",
                "INSERT INTO PrpLloss (CompensateNo, SumRealPay) VALUES ('C1', 600)", "INSERT INTO PrpLloss (CompensateNo, SumRealPay) VALUES ('C2', 100)",
                "INSERT INTO PrpLloss (CompensateNo, SumRealPay) VALUES ('C3', 5)",
                "INSERT INTO PrpLpersonLoss (CompensateNo, SumRealPay) VALUES ('C1', 300)",
                "INSERT INTO PrpLcharge (CompensateNo, ChargeAmount) VALUES ('C1', 50)");

        // Runs the checks in one call; every assertion below only reads the rows it stored.
        new BusinessDataCheck().checkData();

        // LIKE picks out the premium check's row by part of its title. The row helper fails the
        // test when no such row was written.
        String premium = row("SELECT Remark FROM PrpDbusinessDataCheck WHERE Title LIKE '%保费%'");
        // The remark is the assertion message, so a failure shows what was written. POL1's 1000
        // differs from 800 plus 100, while POL2 matches its origin.
        assertTrue(premium, premium.contains("--POL1") && !premium.contains("--POL2"));
        String commission = row("SELECT Remark FROM PrpDbusinessDataCheck WHERE Title LIKE '%手续费%'");
        // END1's 9.90 is 0.10 from the expected 10 and is named. POL1's 80.04 is only 0.04 from 80
        // and is not named.
        assertTrue(commission, commission.contains("--END1") && !commission.contains("--POL1"));
        // Only C1 is listed, for 1000 paid against 950 of details. The exact match shows that C3,
        // which has details but no compensation row, is not reported.
        assertEquals("涉及以下理算书：  --C1", row("SELECT Remark FROM PrpDbusinessDataCheck WHERE Title = '赔款数据总分不一致'"));
    }

    /**
     * Runs the statements in order on one connection and closes it even when a statement throws.
     */
    private static void update(String... statements) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("ddccDataSource");
        try {
            for (String sql : statements) {
                dbpool.executeUpdate(sql);
            }
        } finally {
            dbpool.close();
        }
    }

    /**
     * Returns the first column of the first row. It fails the test, with the SQL as the message,
     * when the query yields no row; the value is read before the connection closes.
     */
    private static String row(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("ddccDataSource");
        try {
            ResultSet rs = dbpool.query(sql);
            assertTrue("no row: " + sql, rs.next());
            return rs.getString(1);
        } finally {
            dbpool.close();
        }
    }
}

package com.sylarix.common;

import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Before;
import org.junit.Test;

import com.sylarix.utility.database.DbPool;

/** The data-quality check: each failed check writes one PrpDbusinessDataCheck row naming the documents. */
public class BusinessDataCheckTest {

    @Before
    public void seed() throws Exception {
        if (System.getProperty("jdbc.url") == null) {
            System.setProperty("jdbc.url", "jdbc:h2:mem:i9check;MODE=Oracle;DB_CLOSE_DELAY=-1");
        }
        update("DELETE FROM PrpDbusinessDataCheck", "DELETE FROM PrpCmain WHERE PolicyNo IN ('POL1', 'POL2')",
                "DELETE FROM PrpCmainOrigin WHERE PolicyNo IN ('POL1', 'POL2')", "DELETE FROM PrpPmain WHERE EndorseNo = 'END1'",
                "DELETE FROM PrpPhead WHERE EndorseNo = 'END1'", "DELETE FROM PrpCommission WHERE CertiNo IN ('POL1', 'END1')");
    }

    /**
     * The policy checks run first and write their rows at once. The claim check that follows is a
     * FULL JOIN, which H2 lacks (README: given SQL that H2 does not run), so on H2 it ends the run
     * with an SQLException.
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

        try {
            new BusinessDataCheck().checkData();
        } catch (SQLException onH2) {
            assertTrue(onH2.getMessage(), onH2.getMessage().toLowerCase().contains("full"));
        }

        String premium = row("SELECT Remark FROM PrpDbusinessDataCheck WHERE Title LIKE '%保费%'");
        assertTrue(premium, premium.contains("--POL1") && !premium.contains("--POL2"));
        String commission = row("SELECT Remark FROM PrpDbusinessDataCheck WHERE Title LIKE '%手续费%'");
        assertTrue(commission, commission.contains("--END1") && !commission.contains("--POL1"));
    }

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

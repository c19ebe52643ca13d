package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.sff.SffDb;

import org.junit.Before;
import org.junit.Test;

/** The monthly adjustment of backdated fee dates and its restore from the backups. */
public class BLPrpJthirdPayPublicTest {

    @Before
    public void start() throws Exception {
        SffDb.use();
        SffDb.exec("CREATE TABLE IF NOT EXISTS PrpJplanFeeP (CertiType VARCHAR(20), CertiNo VARCHAR(60), PolicyNo VARCHAR(60),"
                        + " SerialNo INTEGER, PayRefReason VARCHAR(20), StartDate DATE, ValidDate DATE)",
                "CREATE TABLE IF NOT EXISTS PrpJplanFeeS (CertiType VARCHAR(20), CertiNo VARCHAR(60), PolicyNo VARCHAR(60),"
                        + " SerialNo INTEGER, PayRefReason VARCHAR(20), StartDate DATE,"
                        + " PRIMARY KEY (CertiType, CertiNo, SerialNo, PayRefReason))",
                "DELETE FROM PrpJplanFeeP", "DELETE FROM PrpJplanFeeS", "DELETE FROM PrpJplanFee WHERE CertiNo LIKE 'TA%'",
                "DELETE FROM PrpJplanFeeCoins WHERE CertiNo LIKE 'TA%'",
                "DELETE FROM PrpCmain WHERE PolicyNo = 'TAPOL1'",
                "INSERT INTO PrpCmain (PolicyNo, UnderWriteFlag) VALUES ('TAPOL1', '1')");
    }

    private static String fee(String type, String reason, String date) {
        return fee("PrpJplanFee", type, reason, date);
    }

    private static String fee(String table, String type, String reason, String date) {
        return "INSERT INTO " + table + " (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, RiskCode, StartDate, ValidDate,"
                + " UnderWriteDate) VALUES ('" + type + "', 'TA" + reason + "', 'TAPOL1', 1, '" + reason + "', 'DAA', DATE '" + date
                + "', DATE '" + date + "', DATE '1999-12-01')";
    }

    /** The commission backup of last month is still there: the adjustment fails as a whole and says so. */
    @Test
    public void failedCommissionBackupUndoesTheAdjustment() throws Exception {
        SffDb.exec(fee("P", "R10", "1999-12-01"), fee("S", "P60", "1999-12-01"),
                "INSERT INTO PrpJplanFeeS VALUES ('S', 'TAP60', 'TAPOL1', 1, 'P60', DATE '1999-11-01')");
        try {
            new BLPrpJthirdPayPublic().processTransAccount("2000-01-10");
            fail("the failed backup was hidden");
        } catch (Exception e) {
        }
        assertEquals(1, SffDb.count("PrpJplanFee WHERE CertiNo = 'TAR10' AND StartDate = DATE '1999-12-01'"));
        assertEquals(0, SffDb.count("PrpJplanFeeP"));
    }

    /** The policy's start date is restored first, then its endorsement backed up twice makes the restore fail. */
    private static void restoreFails(String table, String pType, String pReason, String eType, String eReason) throws Exception {
        SffDb.exec(fee(table, pType, pReason, "2000-01-10"), fee(table, eType, eReason, "2000-01-10"),
                "INSERT INTO PrpJplanFeeP VALUES ('" + pType + "', 'TA" + pReason + "', 'TAPOL1', 1, '" + pReason + "', DATE '1999-12-01', NULL)",
                "INSERT INTO PrpJplanFeeP VALUES ('" + eType + "', 'TA" + eReason + "', 'TAPOL1', 1, '" + eReason + "', NULL, DATE '1999-12-01')",
                "INSERT INTO PrpJplanFeeP VALUES ('" + eType + "', 'TA" + eReason + "', 'TAPOL1', 1, '" + eReason + "', NULL, DATE '1999-11-01')");
        try {
            if (table.equals("PrpJplanFee")) {
                new BLPrpJthirdPayPublic().updateTransAccount();
            } else {
                new BLPrpJthirdPayPublic().updateTransAccountCoins();
            }
            fail("the failed restore was hidden");
        } catch (Exception e) {
        }
        assertEquals(1, SffDb.count(table + " WHERE CertiNo = 'TA" + pReason + "' AND StartDate = DATE '2000-01-10'"));
    }

    /** An endorsement was backed up twice: the restore fails as a whole and says so. */
    @Test
    public void failedEndorsementRestoreUndoesTheRestore() throws Exception {
        restoreFails("PrpJplanFee", "P", "R10", "E", "R30");
    }

    /** A coinsurance endorsement was backed up twice: the restore fails as a whole and says so. */
    @Test
    public void failedCoinsEndorsementRestoreUndoesTheRestore() throws Exception {
        restoreFails("PrpJplanFeeCoins", "T", "GV11", "T", "GV31");
    }
}

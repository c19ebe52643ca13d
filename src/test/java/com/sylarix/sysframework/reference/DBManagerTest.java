/*
 * Runs DBManager against an in-memory H2 database that is set up once per class, unless a jdbc.url
 * property is already set. Every test writes its own code prefix into one shared table. The tests
 * cover batched inserts inside transactions, rollback, positioning with locate, typed getters on
 * blank and null columns, DateTime round trips and SQL functions the schema scripts must supply.
 * They also check that a blank data-source name is refused and that a registered alias opens under
 * its own URL. Different data-source names are opened, and with only jdbc.url set they reach the
 * same database, which the shared table depends on.
 */
package com.sylarix.sysframework.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSet;

import javax.naming.NamingException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.sysframework.common.datatype.DateTime;

public class DBManagerTest {

    /**
     * Records whether this class set jdbc.url itself, so restore clears only a value it put there
     * and leaves one the build supplied.
     */
    private static boolean ownUrl;

    @BeforeClass
    public static void database() throws Exception {
        if (System.getProperty("jdbc.url") == null) {
            System.setProperty("jdbc.url", "jdbc:h2:mem:fwdbmanager;MODE=Oracle;DB_CLOSE_DELAY=-1");
            ownUrl = true;
        }
        DBManager dbManager = new DBManager();
        dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
        try {
            // IF NOT EXISTS together with the delete lets the class run after others in the same
            // JVM have already made or filled the table.
            dbManager.executeUpdate("CREATE TABLE IF NOT EXISTS FwManagerTest (Code CHAR(6), Num VARCHAR(10), Qty INTEGER, InDate DATE)");
            dbManager.executeUpdate("DELETE FROM FwManagerTest");
        } finally {
            dbManager.close();
        }
    }

    @AfterClass
    public static void restore() {
        if (ownUrl) {
            System.clearProperty("jdbc.url");
        }
    }

    @Test
    public void transactionsBatchAndPagingWithLocate() throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open("paymentDataSource");
        try {
            dbManager.beginTransaction();
            // One prepared statement is bound five times and sent as one batch: codes L1 to L5
            // with Qty 1 to 5.
            dbManager.prepareStatement("INSERT INTO FwManagerTest (Code, Qty) VALUES (?, ?)");
            for (int i = 1; i <= 5; i++) {
                dbManager.setString(1, "L" + i);
                dbManager.setInt(2, i);
                dbManager.addBatch();
            }
            dbManager.executePreparedUpdateBatch();
            dbManager.commitTransaction();
            // The delete in a second transaction reports all 5 rows, and the rollback must restore
            // them for the queries below.
            dbManager.beginTransaction();
            assertEquals(5, dbManager.executeUpdate("DELETE FROM FwManagerTest WHERE Code LIKE 'L%'"));
            dbManager.rollbackTransaction();

            ResultSet rs = dbManager.executeQuery("SELECT Code FROM FwManagerTest WHERE Code LIKE 'L%' ORDER BY Code");
            // locate(rs, 2) skips two rows, so next() yields the third, L3; locating past the five
            // rows leaves next() false rather than throwing.
            dbManager.locate(rs, 2);
            assertTrue(rs.next());
            assertEquals("L3", dbManager.getString(rs, 1));
            rs.close();
            rs = dbManager.executeQuery("SELECT Code FROM FwManagerTest WHERE Code LIKE 'L%'");
            dbManager.locate(rs, 9);
            assertTrue(!rs.next());
            rs.close();
        } finally {
            // close is called twice on purpose: a repeated close must not throw.
            dbManager.close();
            dbManager.close();
        }
        // A manager that never opened a connection must also accept close and rollbackTransaction
        // quietly.
        new DBManager().close();
        new DBManager().rollbackTransaction();
    }

    @Test
    public void gettersTrimAndDefaultNullsAndDatesRoundTrip() throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open("ZaiBeiGyicDataSource");
        try {
            dbManager.prepareStatement("INSERT INTO FwManagerTest (Code, Num, InDate) VALUES (?, ?, ?)");
            dbManager.setString(1, "D1");
            // D1 gets an empty Num and D2 a padded one, and Qty stays null in both rows, so the
            // getters' defaults and trimming can be checked.
            dbManager.setString(2, "");
            dbManager.setDateTime(3, new DateTime("2008-09-17", 13));
            dbManager.executePreparedUpdate();
            dbManager.prepareStatement("INSERT INTO FwManagerTest (Code, Num, InDate) VALUES (?, ?, ?)");
            dbManager.setString(1, "D2");
            dbManager.setString(2, " 12 ");
            // The empty DateTime bound here is expected to read back as an empty value below.
            dbManager.setDateTime(3, new DateTime());
            dbManager.executePreparedUpdate();

            dbManager.prepareStatement("SELECT Code, Num, Qty, InDate FROM FwManagerTest WHERE Code LIKE 'D%' ORDER BY Code");
            ResultSet rs = dbManager.executePreparedQuery();
            assertTrue(rs.next());
            assertEquals("D1", dbManager.getString(rs, "Code"));
            // The empty Num reads as 0 and the null Qty as 0L instead of failing to convert.
            assertEquals(0, dbManager.getInt(rs, 2));
            assertEquals(0L, dbManager.getLong(rs, "Qty"));
            assertEquals("2008-09-17", dbManager.getDateTime(rs, 13, 4).toString());
            assertTrue(rs.next());
            // The padded " 12 " reads as the number 12 both as int and as double, and the null Qty
            // column reads as the empty string through getString.
            assertEquals(12, dbManager.getInt(rs, "Num"));
            assertEquals(12.0, dbManager.getDouble(rs, 2), 0);
            assertEquals("", dbManager.getString(rs, 3));
            assertEquals("", dbManager.getDateTime(rs, 13, "InDate").toString());
            rs.close();
        } finally {
            dbManager.close();
        }
    }

    @Test
    public void schemaScriptsAddTheMissingFunctions() throws Exception {
        DBManager dbManager = new DBManager();
        dbManager.open("accountDataSource");
        try {
            // The test name ties these functions and the trailing with ur to the schema scripts,
            // and each column's expectation fixes a rule the added function must follow.
            ResultSet rs = dbManager.executeQuery("SELECT MONTHS_BETWEEN(DATE '2020-03-15', DATE '2020-01-15'),"
                    + " MONTHS_BETWEEN(DATE '2020-02-29', DATE '2020-01-31'), TO_NUMBER('12.5'),"
                    + " TO_CHAR(SYLARIX_TO_DATE(SYSDATE, 'YYYY-MM-DD'), 'hh24:mi:ss'), BIGINT('42')"
                    + " FROM DUAL with ur");
            assertTrue(rs.next());
            assertEquals(2.0, dbManager.getDouble(rs, 1), 0);
            // From the last day of January to the last day of February counts as one whole month,
            // because both are month ends.
            assertEquals(1.0, dbManager.getDouble(rs, 2), 0);
            assertEquals(12.5, dbManager.getDouble(rs, 3), 0);
            // Converting SYSDATE to a date drops the time of day, so the hours print as zeros.
            assertEquals("00:00:00", dbManager.getString(rs, 4));
            assertEquals(42L, dbManager.getLong(rs, 5));
            rs.close();
        } finally {
            dbManager.close();
        }
    }

    @Test
    public void aNameIsRequired() throws Exception {
        try {
            // A blank name must be refused with NamingException before any connection is made.
            new DBManager().open(" ");
            fail();
        } catch (NamingException e) {
            // expected
        }
    }

    @Test
    public void registeredNameOpensUnderItsLookupName() throws Exception {
        // Registers fwAlias with fwTarget as its lookup name, then points a URL property keyed by
        // fwTarget at a separate in-memory database; the URL check proves that open went through
        // the lookup name.
        DBFactory.registDB(new DBDataSource("fwAlias", "fwTarget", "ISO8859-1", "ISO8859-1", true, "GBK", "GBK", true));
        System.setProperty("jdbc.url.fwTarget", "jdbc:h2:mem:fwtarget;MODE=Oracle;DB_CLOSE_DELAY=-1");
        DBManager dbManager = new DBManager();
        try {
            dbManager.open("fwAlias");
            assertTrue(dbManager.getConnection().getMetaData().getURL().indexOf("fwtarget") >= 0);
            dbManager.executeUpdate("CREATE TABLE FwText (T VARCHAR(10))");
            dbManager.prepareStatement("INSERT INTO FwText VALUES (?)");
            // Non-ASCII text is written through setString and must read back identical through
            // getString with the encodings this registration names.
            dbManager.setString(1, "单证");
            dbManager.executePreparedUpdate();
            ResultSet rs = dbManager.executeQuery("SELECT T FROM FwText");
            rs.next();
            assertEquals("text stays as written", "单证", dbManager.getString(rs, 1));
        } finally {
            dbManager.close();
            // Clearing the property leaves no per-name URL behind for later tests.
            System.clearProperty("jdbc.url.fwTarget");
        }
    }
}

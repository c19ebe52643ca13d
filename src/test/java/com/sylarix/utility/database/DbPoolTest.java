/*
 * Exercises DbPool against one table, FwPoolTest, which is created once per class and emptied
 * before each test. When no jdbc.url system property is given, an in-memory H2 database is used.
 * Each test opens its own pool by a data-source name. The count helper reads through a pool of its
 * own, so its results show what other connections see. The tests cover transactions, closing,
 * binding parameters given as text, the bridge to DBManager, and paged SELECT statements built by
 * PagedStatementFactory.
 */
package com.sylarix.utility.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

public class DbPoolTest {

    /**
     * Set only when database() supplied jdbc.url itself, so restore() clears that property only
     * then and leaves one given from outside untouched.
     */
    private static boolean ownUrl;

    @BeforeClass
    public static void database() throws Exception {
        if (System.getProperty("jdbc.url") == null) {
            // In-memory H2 in Oracle compatibility mode. DB_CLOSE_DELAY=-1 keeps the database
            // alive after the last connection closes, which matters because every pool below opens
            // and closes its own connection.
            System.setProperty("jdbc.url", "jdbc:h2:mem:fwdbpool;MODE=Oracle;DB_CLOSE_DELAY=-1");
            ownUrl = true;
        }
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // IF NOT EXISTS lets the class run again against a database that already holds the
            // table, such as one named by an outside jdbc.url.
            dbpool.executeUpdate("CREATE TABLE IF NOT EXISTS FwPoolTest (Code VARCHAR(10), Qty INTEGER, Fee DOUBLE, InDate DATE)");
        } finally {
            dbpool.close();
        }
    }

    @AfterClass
    public static void restore() {
        if (ownUrl) {
            System.clearProperty("jdbc.url");
        }
    }

    @Before
    public void empty() throws Exception {
        // Every test starts from an empty table, so the counts below are exact. For that to hold,
        // the different data-source names used across the tests must all reach this same database.
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        dbpool.delete("DELETE FROM FwPoolTest");
        dbpool.close();
    }

    /**
     * Counts through a separate pool, so it sees only rows committed by other connections. The
     * where text is pasted into the SQL as it is.
     */
    private static int count(String where) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("ddccDataSource");
        try {
            ResultSet rs = dbpool.query("SELECT COUNT(*) FROM FwPoolTest WHERE " + where + " with ur");
            // COUNT(*) always yields exactly one row, so the result of next() is not checked.
            rs.next();
            return rs.getInt(1);
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void commitKeepsAndRollbackDiscards() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // A is inserted and rolled back, then B is inserted. Before the commit, the separate
            // connection used by count sees 0 rows; after it, there are 0 rows of A and 1 of B.
            dbpool.beginTransaction();
            dbpool.insert("INSERT INTO FwPoolTest (Code) VALUES ('A')");
            dbpool.rollbackTransaction();
            dbpool.beginTransaction();
            dbpool.insert("INSERT INTO FwPoolTest (Code) VALUES ('B')");
            assertEquals("uncommitted rows are not seen by other connections", 0, count("1=1"));
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }
        assertEquals(0, count("Code='A'"));
        assertEquals(1, count("Code='B'"));
    }

    @Test
    public void rollbackAndCloseAreSafeWithoutTransactionOrConnection() throws Exception {
        // A pool that was never opened must take a rollback and two closes without throwing, and
        // so must an opened pool with no transaction begun.
        DbPool never = new DbPool();
        never.rollbackTransaction();
        never.close();
        never.close();
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        dbpool.rollbackTransaction();
        dbpool.close();
        dbpool.close();
    }

    @Test
    public void closeReleasesTheStatementsItMade() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        ResultSet plain = dbpool.query("SELECT 1 FROM DUAL");
        dbpool.prepareStatement("SELECT Code FROM FwPoolTest");
        ResultSet prepared = dbpool.executePreparedQuery();
        // Closing the pool must close both result sets, the plain one and the one from the
        // prepared statement, although the caller closed neither.
        dbpool.close();
        assertTrue(plain.isClosed());
        assertTrue(prepared.isClosed());
    }

    @Test
    public void preparedStatementBindsTextAsNumbersDatesAndNulls() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        try {
            dbpool.prepareStatement("INSERT INTO FwPoolTest (Code, Qty, Fee, InDate) VALUES (?, ?, ?, ?)");
            dbpool.setString(1, "P1");
            // The setters take text: "7" binds as an integer, "12.50" as a double and "2008-09-17"
            // as a date.
            dbpool.setInt(2, "7");
            dbpool.setDouble(3, "12.50");
            dbpool.setDateTime(4, "2008-09-17");
            dbpool.executePreparedUpdate();
            dbpool.setString(1, "P2");
            // The prepared statement is reused with new bindings, and an empty string binds SQL
            // NULL. The second row, P2 (sorted after P1), shows this through wasNull and a null
            // date.
            dbpool.setInt(2, "");
            dbpool.setDouble(3, "");
            dbpool.setDateTime(4, "");
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
            ResultSet rs = dbpool.query("SELECT Code, Qty, Fee, TO_CHAR(InDate,'yyyy-mm-dd') FROM FwPoolTest ORDER BY Code");
            assertTrue(rs.next());
            assertEquals(7, rs.getInt(2));
            assertEquals(12.5, rs.getDouble(3), 0.001);
            assertEquals("2008-09-17", rs.getString(4));
            assertTrue(rs.next());
            rs.getInt(2);
            assertTrue(rs.wasNull());
            assertEquals(null, rs.getString(4));
            rs.close();
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void bridgedDBManagerSharesTheTransaction() throws Exception {
        DbPool dbpool = new DbPool();
        // The returned DBManager works on the pool's connection, so the rollback on the pool also
        // undoes its insert of M.
        DBManager dbManager = dbpool.getDBManager("undwrtDataSource");
        try {
            dbpool.beginTransaction();
            dbManager.executeUpdate("INSERT INTO FwPoolTest (Code) VALUES ('M')");
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
        assertEquals(0, count("Code='M'"));

        DBManager owner = new DBManager();
        owner.open("visaDataSource");
        try {
            DbPool bridged = new DbPool();
            // Here the pool borrows a connection owned by a DBManager. Closing the pool must leave
            // that connection open, and row N is counted only after the owner closes.
            bridged.setDBManager(owner);
            bridged.update("INSERT INTO FwPoolTest (Code) VALUES ('N')");
            bridged.close();
            assertFalse("the owner's connection stays open", owner.getConnection().isClosed());
        } finally {
            owner.close();
        }
        assertEquals(1, count("Code='N'"));
    }

    @Test
    public void pagedStatementSelectsTheRowsOfThePage() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        try {
            for (int i = 1; i <= 5; i++) {
                dbpool.insert("INSERT INTO FwPoolTest (Code, Qty) VALUES ('R" + i + "', " + (6 - i) + ")");
            }
            // Rows R1..R5 carry Qty 5..1. The expected results fit rows numbered after the second
            // argument up to the third. By Code, rows 3 and 4 give R3,R4. By Qty ascending the
            // order is R5,R4,R3,R2,R1, so rows 4 to 6 give R2,R1, since there is no sixth row.
            String sql = "SELECT Code, Qty FROM FwPoolTest WHERE Qty IS NOT NULL";
            assertEquals("R3,R4", codes(dbpool, PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(sql, 2, 4, "Code")));
            assertEquals("R2,R1", codes(dbpool, PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(sql, 3, 6, "Qty")));
            // With DBTYPE set to ORACLE, the factory is expected to yield the same page, and
            // getPagedStatement with 0 and 2 the first two rows. The property is cleared in
            // finally so later tests see the default.
            System.setProperty("DBTYPE", "ORACLE");
            try {
                assertEquals("R3,R4", codes(dbpool, PagedStatementFactory.getInstance().getPagedStatementWithOrderBy(sql, 2, 4, "Code")));
                assertEquals(2, count(dbpool, PagedStatementFactory.getInstance().getPagedStatement(sql, 0, 2)));
            } finally {
                System.clearProperty("DBTYPE");
            }
        } finally {
            dbpool.close();
        }
    }

    private static String codes(DbPool dbpool, String sql) throws SQLException {
        ResultSet rs = dbpool.query(sql);
        StringBuffer codes = new StringBuffer();
        while (rs.next()) {
            // A comma goes before every code except the first.
            codes.append(codes.length() == 0 ? "" : ",").append(rs.getString(1));
        }
        rs.close();
        return codes.toString();
    }

    private static int count(DbPool dbpool, String sql) throws SQLException {
        ResultSet rs = dbpool.query(sql);
        int n = 0;
        // Counts the rows the paged SQL returns by stepping through them.
        while (rs.next()) {
            n++;
        }
        rs.close();
        return n;
    }
}

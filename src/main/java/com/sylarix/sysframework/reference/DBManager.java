/*
 * Each instance holds at most one pooled connection, set by open and given back by close, and one
 * current prepared statement whose parameters are bound by the set methods before
 * executePreparedQuery, executePreparedUpdate or addBatch and executePreparedUpdateBatch. Pools
 * live in a static map shared by all instances, and a new pool runs the schema scripts before it
 * is stored. On H2 URLs every SQL string passes through sql() before it reaches the driver.
 * Statements whose result sets may still be read are tracked and closed at close, and the read
 * helpers map NULL to "", 0 or an empty DateTime.
 */
package com.sylarix.sysframework.reference;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import javax.naming.NamingException;

import org.h2.jdbcx.JdbcConnectionPool;
import org.h2.tools.RunScript;

import stubs.h2.OracleSql;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConfig;

/**
 * One JDBC connection taken by data-source name, with one current prepared statement and a
 * transaction state.
 * A name resolves through the settings: jdbc.url.&lt;name&gt; if set, else jdbc.url (with
 * jdbc.user and jdbc.password); a name registered with DBFactory is looked up under its
 * registered lookup name. Connections come from one pool per URL. At the first connection to a
 * URL in this JVM every script of the classpath folder /schema/ runs, in file-name order.
 */
public class DBManager {

    /**
     * Keyed by trimmed URL and guarded by its own monitor in pool(), so creating, setting up and
     * storing a pool is one step and two threads cannot both build a pool for one URL.
     */
    private static final Map pools = new HashMap();

    /** DB2's uncommitted-read clause, which the H2 stand-in database does not parse. */
    private static final Pattern WITH_UR = Pattern.compile("(?i)\\s+with\\s+ur\\b");

    /**
     * Null before open and after close; connection() throws on null, so every query and
     * transaction method except rollbackTransaction needs open first.
     */
    private Connection connection;
    private boolean h2;
    private PreparedStatement preparedStatement;
    /**
     * The failure of the last prepareStatement, held until prepared() is asked for the statement.
     */
    private SQLException prepareFault;
    /**
     * True once the current prepared statement has produced a result set; closePrepared then
     * defers closing it.
     */
    private boolean preparedQueried;
    /**
     * Statements whose result sets may still be open; pruned of closed ones at each track and
     * emptied by closeStatements.
     */
    private final List statements = new ArrayList();

    public DBManager() {
    }

    public void open(String dataSourceName) throws SQLException, NamingException {
        if (dataSourceName == null || dataSourceName.trim().length() == 0) {
            throw new NamingException("no data source name given");
        }
        // The trimmed name is resolved through DBFactory first, so an unregistered name such as
        // ORDERS looks up jdbc.url.ORDERS and falls back to jdbc.url.
        String name = DBFactory.lookupName(dataSourceName.trim());
        String url = SysConfig.getProperty("jdbc.url." + name);
        if (url == null) {
            url = SysConfig.getProperty("jdbc.url");
        }
        if (url == null || url.trim().length() == 0) {
            throw new NamingException("data source " + dataSourceName + " is not configured (jdbc.url)");
        }
        // Trimmed before both the pool lookup and the prefix test, so " jdbc:h2:mem:x" and
        // "jdbc:h2:mem:x" share one pool.
        url = url.trim();
        connection = pool(url).getConnection();
        h2 = url.startsWith("jdbc:h2:");
    }

    private static JdbcConnectionPool pool(String url) throws SQLException {
        synchronized (pools) {
            JdbcConnectionPool pool = (JdbcConnectionPool) pools.get(url);
            if (pool == null) {
                // jdbc.user and jdbc.password are shared by every URL; a missing one becomes the
                // empty string.
                String user = SysConfig.getProperty("jdbc.user");
                String password = SysConfig.getProperty("jdbc.password");
                pool = JdbcConnectionPool.create(url, user == null ? "" : user, password == null ? "" : password);
                String max = SysConfig.getProperty("jdbc.maxConnections");
                if (max != null && max.trim().length() > 0) {
                    // A non-numeric jdbc.maxConnections makes Integer.parseInt throw
                    // NumberFormatException.
                    pool.setMaxConnections(Integer.parseInt(max.trim()));
                }
                // If a script fails the pool is disposed and not stored, so the next open for this
                // URL builds a fresh pool and runs the scripts again.
                try {
                    Connection conn = pool.getConnection();
                    try {
                        runSchemaScripts(conn);
                    } finally {
                        conn.close();
                    }
                } catch (SQLException e) {
                    pool.dispose();
                    throw e;
                }
                // Stored only after the scripts succeed, so within this JVM they run once per URL.
                pools.put(url, pool);
            }
            return pool;
        }
    }

    /** Runs every /schema/*.sql of the classpath, in file-name order. */
    private static void runSchemaScripts(Connection conn) throws SQLException {
        // Keyed by file name, which sets the run order and keeps the first URL found for a name,
        // so a same-named script in a later classpath entry is ignored. Keys compare as text:
        // 10_x.sql runs before 2_y.sql.
        TreeMap scripts = new TreeMap();
        try {
            ClassLoader loader = DBManager.class.getClassLoader();
            // Finds a schema folder in every classpath entry; directories come as file URLs and
            // jars as jar URLs, and any other protocol is ignored.
            Enumeration dirs = loader.getResources("schema");
            while (dirs.hasMoreElements()) {
                URL dir = (URL) dirs.nextElement();
                if ("file".equals(dir.getProtocol())) {
                    // The path is percent-decoded so folders with spaces resolve; listFiles gives
                    // null when the path is not a readable directory, which the loop guard allows.
                    File[] files = new File(URLDecoder.decode(dir.getPath(), "UTF-8")).listFiles();
                    for (int i = 0; files != null && i < files.length; i++) {
                        if (files[i].getName().endsWith(".sql") && !scripts.containsKey(files[i].getName())) {
                            scripts.put(files[i].getName(), files[i].toURI().toURL());
                        }
                    }
                } else if ("jar".equals(dir.getProtocol())) {
                    JarURLConnection jarConnection = (JarURLConnection) dir.openConnection();
                    // Caching is turned off so the JarFile obtained is not a shared cached one,
                    // since the finally block closes it.
                    jarConnection.setUseCaches(false);
                    JarFile jar = jarConnection.getJarFile();
                    try {
                        for (Enumeration e = jar.entries(); e.hasMoreElements();) {
                            String entry = ((JarEntry) e.nextElement()).getName();
                            String file = entry.substring(entry.lastIndexOf('/') + 1);
                            // Only entries directly under schema/ qualify: for "schema/a/b.sql"
                            // the file part is "b.sql", and "schema/b.sql" does not equal the
                            // entry.
                            if (entry.equals("schema/" + file) && file.endsWith(".sql") && !scripts.containsKey(file)) {
                                scripts.put(file, loader.getResource(entry));
                            }
                        }
                    } finally {
                        jar.close();
                    }
                }
            }
        } catch (java.io.IOException e) {
            // SQLException(String) takes no cause, so the IOException survives only as text in the
            // message.
            throw new SQLException("cannot list the schema scripts: " + e);
        }
        boolean autoCommit = conn.getAutoCommit();
        // Autocommit is forced on so each script statement commits as it runs; the earlier setting
        // is put back after the last script.
        conn.setAutoCommit(true);
        for (Iterator it = scripts.entrySet().iterator(); it.hasNext();) {
            Map.Entry script = (Map.Entry) it.next();
            try {
                Reader reader = new InputStreamReader(((URL) script.getValue()).openStream(), "UTF-8");
                try {
                    RunScript.execute(conn, reader);
                } finally {
                    reader.close();
                }
            } catch (java.io.IOException e) {
                throw new SQLException("cannot read schema/" + script.getKey() + ": " + e);
            } catch (SQLException e) {
                // Keeps the SQL state, vendor code and original cause, and puts the script name in
                // front of the message, e.g. "schema/01_tables.sql: ...".
                SQLException failure = new SQLException("schema/" + script.getKey() + ": " + e.getMessage(),
                        e.getSQLState(), e.getErrorCode());
                failure.initCause(e);
                throw failure;
            }
        }
        conn.setAutoCommit(autoCommit);
    }

    /**
     * Null when not open; statements made on this connection directly skip the sql() rewrite and
     * are not closed by close().
     */
    public Connection getConnection() {
        return connection;
    }

    /** Releases every statement made here and gives the connection back. Safe to call twice. */
    public void close() throws SQLException {
        // A statement failure is held so the connection is still given back, then rethrown
        // afterwards.
        SQLException failure = null;
        try {
            closeStatements();
        } catch (SQLException e) {
            failure = e;
        }
        if (connection != null) {
            Connection conn = connection;
            // Cleared before any call that may throw, so a second close finds null and does
            // nothing.
            connection = null;
            if (!conn.isClosed()) {
                try {
                    // An unfinished transaction is rolled back so the connection returns to the
                    // pool in autocommit mode with no pending work.
                    if (!conn.getAutoCommit()) {
                        conn.rollback();
                        conn.setAutoCommit(true);
                    }
                } finally {
                    conn.close();
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    /**
     * Each statement leaves the list before it is closed, so a failing one is not retried; after
     * all were tried the last failure seen is rethrown.
     */
    private void closeStatements() throws SQLException {
        SQLException failure = null;
        try {
            closePrepared();
        } catch (SQLException e) {
            failure = e;
        }
        for (Iterator it = statements.iterator(); it.hasNext();) {
            Statement statement = (Statement) it.next();
            it.remove();
            try {
                statement.close();
            } catch (SQLException e) {
                failure = e;
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    private void closePrepared() throws SQLException {
        if (preparedStatement != null) {
            PreparedStatement statement = preparedStatement;
            // Cleared first, so even a failing close leaves no current statement.
            preparedStatement = null;
            if (preparedQueried) {
                // its result set may still be read: released when that is closed, or at close()
                statement.closeOnCompletion();
                track(statement);
            } else {
                statement.close();
            }
        }
    }

    /**
     * Dropping closed entries first, such as statements that closed with their result sets, keeps
     * the list from growing across many queries on one open connection.
     */
    private void track(Statement statement) throws SQLException {
        for (Iterator it = statements.iterator(); it.hasNext();) {
            if (((Statement) it.next()).isClosed()) {
                it.remove();
            }
        }
        statements.add(statement);
    }

    private Connection connection() throws SQLException {
        if (connection == null) {
            throw new SQLException("DBManager is not open");
        }
        return connection;
    }

    /**
     * Only on H2 is each "with ur" clause removed, e.g. "select * from t with ur" becomes "select
     * * from t", and the result passed through OracleSql.toH2; other URLs and null go through
     * unchanged.
     */
    private String sql(String sql) {
        return h2 && sql != null ? OracleSql.toH2(WITH_UR.matcher(sql).replaceAll("")) : sql;
    }

    /**
     * The transaction ends at commitTransaction, at rollbackTransaction, or at close, which rolls
     * it back.
     */
    public void beginTransaction() throws SQLException {
        connection().setAutoCommit(false);
    }

    public void commitTransaction() throws SQLException {
        Connection conn = connection();
        // Without a begun transaction this does nothing; after a commit autocommit is on again, so
        // each transaction needs its own beginTransaction.
        if (!conn.getAutoCommit()) {
            conn.commit();
            conn.setAutoCommit(true);
        }
    }

    /** Rolls back the transaction begun; does nothing when none was begun or nothing is open. */
    public void rollbackTransaction() throws SQLException {
        // Unlike the other methods this does not throw when nothing is open, so it can run on an
        // error path after close.
        if (connection != null && !connection.isClosed() && !connection.getAutoCommit()) {
            connection.rollback();
            connection.setAutoCommit(true);
        }
    }

    /**
     * Each call makes a new statement, so several result sets from here can be open at once; each
     * statement closes with its result set or at close().
     */
    public ResultSet executeQuery(String sql) throws SQLException {
        Statement statement = connection().createStatement();
        track(statement);
        statement.closeOnCompletion();
        return statement.executeQuery(sql(sql));
    }

    /**
     * Closed in the finally block whether the update succeeds or fails.
     */
    public int executeUpdate(String sql) throws SQLException {
        Statement statement = connection().createStatement();
        try {
            return statement.executeUpdate(sql(sql));
        } finally {
            statement.close();
        }
    }

    /** Makes sql the current prepared statement, releasing the one before. */
    public void prepareStatement(String sql) throws SQLException {
        // connection() comes first, so on a closed manager the call throws before the old prepared
        // statement is touched.
        Connection conn = connection();
        closePrepared();
        prepareFault = null;
        try {
            preparedStatement = conn.prepareStatement(sql(sql));
        } catch (SQLException e) {
            // as with the Oracle and DB2 drivers, a faulty statement fails when it is used, not here
            prepareFault = e;
        }
        // Reset so the new statement is closed outright at the next prepare unless it is queried
        // first.
        preparedQueried = false;
    }

    private PreparedStatement prepared() throws SQLException {
        if (preparedStatement == null) {
            // A stored prepare failure is thrown by every set or execute call until the next
            // prepareStatement.
            throw prepareFault != null ? prepareFault : new SQLException("no statement prepared");
        }
        return preparedStatement;
    }

    public void setString(int index, String value) throws SQLException {
        prepared().setString(index, value);
    }

    public void setInt(int index, int value) throws SQLException {
        prepared().setInt(index, value);
    }

    public void setLong(int index, long value) throws SQLException {
        prepared().setLong(index, value);
    }

    public void setDouble(int index, double value) throws SQLException {
        prepared().setDouble(index, value);
    }

    /** Binds a date (precision to the day) or a timestamp; an empty DateTime binds NULL. */
    public void setDateTime(int index, DateTime value) throws SQLException {
        // Binds the DateTime's text form, so null, or any DateTime whose text is blank, binds
        // NULL.
        setDateTime(prepared(), index, value == null ? null : value.toString());
    }

    /**
     * Binds text of the form yyyy-MM-dd[ HH:mm[:ss[.fff]]] ('/' also allowed between the date parts)
     * as a date or timestamp; empty text binds NULL; other text is left to the database to convert.
     */
    private static void setDateTime(PreparedStatement statement, int index, String value) throws SQLException {
        // '/' becomes '-', so yyyy/MM/dd is read as yyyy-MM-dd.
        String text = value == null ? "" : value.trim().replace('/', '-');
        if (text.length() == 0) {
            statement.setNull(index, Types.TIMESTAMP);
            return;
        }
        try {
            // With no space and no colon the text is taken as a day; java.sql.Date.valueOf needs
            // yyyy-[m]m-[d]d.
            if (text.indexOf(' ') < 0 && text.indexOf(':') < 0) {
                statement.setDate(index, java.sql.Date.valueOf(text));
            } else {
                // A single colon means hours and minutes only; Timestamp.valueOf needs seconds, so
                // "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd HH:mm:00".
                if (text.indexOf(':') == text.lastIndexOf(':')) {
                    text = text + ":00";
                }
                statement.setTimestamp(index, Timestamp.valueOf(text));
            }
        } catch (IllegalArgumentException e) {
            // Text that does not parse is bound as the caller's original string, untrimmed and
            // with slashes kept.
            statement.setString(index, value);
        }
    }

    public ResultSet executePreparedQuery() throws SQLException {
        ResultSet rs = prepared().executeQuery();
        // Set only after the query succeeds; from then on the next prepare keeps this statement
        // open until its result set is closed.
        preparedQueried = true;
        return rs;
    }

    public int executePreparedUpdate() throws SQLException {
        return prepared().executeUpdate();
    }

    public void addBatch() throws SQLException {
        prepared().addBatch();
    }

    /**
     * Sends every parameter set queued by addBatch and gives one update count per set.
     */
    public int[] executePreparedUpdateBatch() throws SQLException {
        return prepared().executeBatch();
    }

    /** Skips rowsToSkip rows, so that the next rs.next() gives row rowsToSkip + 1. */
    public void locate(ResultSet rs, int rowsToSkip) throws SQLException {
        // Stops early when rows run out, so skipping past the end raises no error, and a count of
        // 0 or less skips nothing. Example: 20 rows skipped for page 3 of size 10 makes the next
        // rs.next() give row 21.
        for (int i = 0; i < rowsToSkip && rs.next(); i++) {
            // skipped
        }
    }

    /** The column as text without trailing blanks; NULL gives "". */
    public String getString(ResultSet rs, int column) throws SQLException {
        return text(rs.getString(column));
    }

    public String getString(ResultSet rs, String columnName) throws SQLException {
        return text(rs.getString(columnName));
    }

    private static String text(String value) {
        if (value == null) {
            return "";
        }
        int end = value.length();
        // Only spaces are stripped, unlike StringUtils.rightTrim, which strips every char up to '
        // ', so a trailing tab or newline is kept here; "AB  " gives "AB".
        while (end > 0 && value.charAt(end - 1) == ' ') {
            end--;
        }
        return value.substring(0, end);
    }

    /** The column as a number; NULL and empty text give 0. */
    private static BigDecimal number(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        // Every non-BigDecimal value goes through its text form, so an Integer 5 parses as 5; text
        // that is not a number throws NumberFormatException.
        String text = value.toString().trim();
        return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(text);
    }

    public int getInt(ResultSet rs, int column) throws SQLException {
        // intValue drops any fraction and keeps only the low 32 bits, so 2.9 gives 2 and a value
        // beyond the int range wraps.
        return number(rs.getObject(column)).intValue();
    }

    public int getInt(ResultSet rs, String columnName) throws SQLException {
        return number(rs.getObject(columnName)).intValue();
    }

    public long getLong(ResultSet rs, int column) throws SQLException {
        return number(rs.getObject(column)).longValue();
    }

    public long getLong(ResultSet rs, String columnName) throws SQLException {
        return number(rs.getObject(columnName)).longValue();
    }

    public double getDouble(ResultSet rs, int column) throws SQLException {
        return number(rs.getObject(column)).doubleValue();
    }

    public double getDouble(ResultSet rs, String columnName) throws SQLException {
        return number(rs.getObject(columnName)).doubleValue();
    }

    /** The column as a DateTime: a date to the day, a timestamp to the second; NULL gives an empty DateTime. */
    public DateTime getDateTime(ResultSet rs, int column) throws SQLException {
        Object value = rs.getObject(column);
        // Checked before java.util.Date because java.sql.Date is its subclass; only this branch
        // passes 13, while other dates such as Timestamp use the one-argument constructor.
        if (value instanceof java.sql.Date) {
            return new DateTime(new java.util.Date(((java.util.Date) value).getTime()), 13);
        }
        if (value instanceof java.util.Date) {
            return new DateTime(new java.util.Date(((java.util.Date) value).getTime()));
        }
        // Other values, such as strings, go to DateTime as trimmed text; blank text gives an empty
        // DateTime, as NULL does.
        return value == null || value.toString().trim().length() == 0 ? new DateTime()
                : new DateTime(value.toString().trim());
    }

    public DateTime getDateTime(ResultSet rs, int dateTimeType, int column) throws SQLException {
        return dateTime(rs.getObject(column), dateTimeType);
    }

    public DateTime getDateTime(ResultSet rs, int dateTimeType, String columnName) throws SQLException {
        return dateTime(rs.getObject(columnName), dateTimeType);
    }

    /**
     * Here the caller's type applies to every value, java.sql.Date and Timestamp alike; dates pass
     * as their milliseconds and anything else as trimmed text.
     */
    private static DateTime dateTime(Object value, int dateTimeType) {
        if (value instanceof java.util.Date) {
            return new DateTime(new java.util.Date(((java.util.Date) value).getTime()), dateTimeType);
        }
        return value == null || value.toString().trim().length() == 0 ? new DateTime()
                : new DateTime(value.toString().trim(), dateTimeType);
    }
}

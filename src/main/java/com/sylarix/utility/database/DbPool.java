package com.sylarix.utility.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.naming.NamingException;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import stubs.h2.OracleSql;

/**
 * One JDBC connection taken by data-source name (through a DBManager, which resolves the name),
 * with one current prepared statement and a transaction state.
 * A pool that was handed an open DBManager (setDBManager) runs on that DBManager's connection and
 * leaves it open at close(): its owner closes it. getDBManager hands out the DBManager of this
 * pool's connection, opening it on demand; all data-source names resolve to the one database of
 * the settings, so the connection serves whatever name is asked for.
 */
public class DbPool {

    /** DB2's uncommitted-read clause, which the H2 stand-in database does not parse. */
    private static final Pattern WITH_UR = Pattern.compile("(?i)\\s+with\\s+ur\\b");

    private DBManager dbManager;
    private boolean ownsDBManager;
    private PreparedStatement preparedStatement;
    private boolean preparedQueried;
    private final List statements = new ArrayList();

    public DbPool() {
    }

    public void open(String dataSourceName) throws SQLException, NamingException {
        DBManager manager = new DBManager();
        manager.open(dataSourceName);
        dbManager = manager;
        ownsDBManager = true;
    }

    public DBManager getDBManager(String dataSourceName) throws SQLException, NamingException {
        if (dbManager == null) {
            open(dataSourceName);
        }
        return dbManager;
    }

    public void setDBManager(DBManager dbManager) {
        this.dbManager = dbManager;
        this.ownsDBManager = false;
    }

    /** Releases every statement made here and, if this pool opened it, the connection. Safe twice. */
    public void close() throws SQLException {
        SQLException failure = null;
        try {
            closePrepared(true);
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
        if (dbManager != null) {
            DBManager manager = dbManager;
            dbManager = null;
            if (ownsDBManager) {
                manager.close();
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    private Connection connection() throws SQLException {
        Connection conn = dbManager == null ? null : dbManager.getConnection();
        if (conn == null) {
            throw new SQLException("DbPool is not open");
        }
        return conn;
    }

    private String sql(Connection conn, String sql) throws SQLException {
        if (sql != null && conn.getMetaData().getURL().startsWith("jdbc:h2:")) {
            return OracleSql.toH2(WITH_UR.matcher(sql).replaceAll(""));
        }
        return sql;
    }

    private void track(Statement statement) throws SQLException {
        for (Iterator it = statements.iterator(); it.hasNext();) {
            if (((Statement) it.next()).isClosed()) {
                it.remove();
            }
        }
        statements.add(statement);
    }

    public void beginTransaction() throws SQLException {
        connection().setAutoCommit(false);
    }

    public void commitTransaction() throws SQLException {
        Connection conn = connection();
        if (!conn.getAutoCommit()) {
            conn.commit();
            conn.setAutoCommit(true);
        }
    }

    /** Rolls back the transaction begun; does nothing when none was begun or nothing is open. */
    public void rollbackTransaction() throws SQLException {
        Connection conn = dbManager == null ? null : dbManager.getConnection();
        if (conn != null && !conn.isClosed() && !conn.getAutoCommit()) {
            conn.rollback();
            conn.setAutoCommit(true);
        }
    }

    /** Scrollable: callers count the rows with last()/getRow() and go back with beforeFirst(). */
    public ResultSet query(String sql) throws SQLException {
        Connection conn = connection();
        Statement statement = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        track(statement);
        statement.closeOnCompletion();
        return statement.executeQuery(sql(conn, sql));
    }

    /** Runs the SQL, as a prepared statement with the values bound when there are any. */
    public ResultSet query(String sql, String[] values) throws SQLException {
        if (values == null) {
            return query(sql);
        }
        prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            setString(i + 1, values[i]);
        }
        return executePreparedQuery();
    }

    /** Runs the statement; a DML statement, which Oracle's driver also runs here, gives null. */
    public ResultSet executeQuery(String sql) throws SQLException {
        Connection conn = connection();
        Statement statement = conn.createStatement();
        track(statement);
        if (statement.execute(sql(conn, sql))) {
            statement.closeOnCompletion();
            return statement.getResultSet();
        }
        return null;
    }

    public int executeUpdate(String sql) throws SQLException {
        Connection conn = connection();
        Statement statement = conn.createStatement();
        try {
            return statement.executeUpdate(sql(conn, sql));
        } finally {
            statement.close();
        }
    }

    public int update(String sql) throws SQLException {
        return executeUpdate(sql);
    }

    public int insert(String sql) throws SQLException {
        return executeUpdate(sql);
    }

    public int delete(String sql) throws SQLException {
        return executeUpdate(sql);
    }

    /** Makes sql the current prepared statement, releasing the one before. */
    public void prepareStatement(String sql) throws SQLException {
        Connection conn = connection();
        closePrepared(false);
        preparedStatement = conn.prepareStatement(sql(conn, sql));
        preparedQueried = false;
    }

    public void prepareInnerStatement(String sql) throws SQLException {
        prepareStatement(sql);
    }

    public void closePreparedStatement() throws SQLException {
        closePrepared(true);
    }

    private void closePrepared(boolean now) throws SQLException {
        if (preparedStatement != null) {
            PreparedStatement statement = preparedStatement;
            preparedStatement = null;
            if (preparedQueried && !now) {
                // its result set may still be read: released when that is closed, or at close()
                statement.closeOnCompletion();
                track(statement);
            } else {
                statement.close();
            }
        }
    }

    private PreparedStatement prepared() throws SQLException {
        if (preparedStatement == null) {
            throw new SQLException("no statement prepared");
        }
        return preparedStatement;
    }

    public void setString(int index, String value) throws SQLException {
        prepared().setString(index, value);
    }

    public void setInt(int index, int value) throws SQLException {
        prepared().setInt(index, value);
    }

    /** Binds text as an integer; empty text binds NULL. */
    public void setInt(int index, String value) throws SQLException {
        if (value == null || value.trim().length() == 0) {
            prepared().setNull(index, Types.INTEGER);
        } else {
            prepared().setInt(index, Integer.parseInt(value.trim()));
        }
    }

    public void setLong(int index, long value) throws SQLException {
        prepared().setLong(index, value);
    }

    public void setDouble(int index, double value) throws SQLException {
        prepared().setDouble(index, value);
    }

    /** Binds text as a number; empty text binds NULL. */
    public void setDouble(int index, String value) throws SQLException {
        if (value == null || value.trim().length() == 0) {
            prepared().setNull(index, Types.DOUBLE);
        } else {
            prepared().setDouble(index, Double.parseDouble(value.trim()));
        }
    }

    /**
     * Binds text of the form yyyy-MM-dd[ HH:mm[:ss[.fff]]] ('/' also allowed between the date parts)
     * as a date or timestamp; empty text, and the text "null" that ""+rs.getDate(..) gives for a NULL
     * date, bind NULL; other text is left to the database to convert.
     */
    public void setDateTime(int index, String value) throws SQLException {
        PreparedStatement statement = prepared();
        String text = value == null ? "" : value.trim().replace('/', '-');
        if (text.length() == 0 || "null".equals(text)) {
            statement.setNull(index, Types.TIMESTAMP);
            return;
        }
        try {
            if (text.indexOf(' ') < 0 && text.indexOf(':') < 0) {
                statement.setDate(index, java.sql.Date.valueOf(text));
            } else {
                if (text.indexOf(':') == text.lastIndexOf(':')) {
                    text = text + ":00";
                }
                statement.setTimestamp(index, Timestamp.valueOf(text));
            }
        } catch (IllegalArgumentException e) {
            statement.setString(index, value);
        }
    }

    public ResultSet executePreparedQuery() throws SQLException {
        ResultSet rs = prepared().executeQuery();
        preparedQueried = true;
        return rs;
    }

    public int executePreparedUpdate() throws SQLException {
        return prepared().executeUpdate();
    }

    public void addBatch() throws SQLException {
        prepared().addBatch();
    }

    public int[] executePreparedUpdateBatch() throws SQLException {
        return prepared().executeBatch();
    }
}

package com.sylarix.visa;

import com.sylarix.test.WebAppServer;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import static org.junit.Assert.assertTrue;

/**
 * Test helper for the visa web jobs: posts forms to the visa actions of the started program,
 * logs on as the seeded user and reads rows of the program's database.
 */
public class VisaWeb {
    /** the seeded user (schema scripts) and the company he logs on to */
    public static final String USER = "admin";
    public static final String PASSWORD = "admin";
    public static final String COM = "00000000";

    /** posts name/value pairs to /visa/<action>.do; answers "status\nbody" */
    public static String post(String action, String... pairs) throws Exception {
        StringBuffer form = new StringBuffer();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(pairs[i], "UTF-8")).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return WebAppServer.request("/visa/" + action + ".do", form.toString());
    }

    /** submits a form of a page as a user who types only into its visible empty fields (WebAppServer.submit) */
    public static String submit(String page, String from, String... values) throws Exception {
        return WebAppServer.submit(page, from, values);
    }

    /** forgets the session cookie: the next request starts a new session */
    public static void newSession() throws Exception {
        WebAppServer.start();
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
    }

    /** logs on as the seeded user in a new session; fails the test when the menu does not come back */
    public static void logon() throws Exception {
        newSession();
        String page = post("UILogon", "UIAction", "LogOn", "userCode", USER, "password", PASSWORD, "comCode", COM, "centerCode", COM);
        assertTrue(page, page.startsWith("200") && page.contains("documents and invoices"));
    }

    /** the first column of the first row of a query (null when none), or the update count of another statement */
    public static String execute(String sql, Object... params) throws Exception {
        WebAppServer.start();
        Connection c = DriverManager.getConnection(System.getProperty("jdbc.url"), System.getProperty("jdbc.user", "sa"), System.getProperty("jdbc.password", ""));
        try {
            ResultSet t = c.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE UPPER(TABLE_NAME) = 'VSSTORAGE'");
            if (t.next() && t.getInt(1) == 0) { // the program creates its tables at its first connection: a refused logon makes one
                post("UILogon", "UIAction", "LogOn", "userCode", "-", "password", "-", "comCode", COM, "centerCode", COM);
            }
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            if (!ps.execute()) return String.valueOf(ps.getUpdateCount());
            ResultSet rs = ps.getResultSet();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    public static String value(String sql, Object... params) throws Exception {
        return execute(sql, params);
    }

    public static int count(String sql, Object... params) throws Exception {
        return Integer.parseInt(value("SELECT COUNT(*) FROM (" + sql + ")", params));
    }

    /** asserts the page came back without an error page */
    public static String ok(String page) {
        assertTrue(page, page.startsWith("200") && !page.contains("<h2>error</h2>") && !page.contains("<h2>AdminTimeOut</h2>"));
        return page;
    }
}

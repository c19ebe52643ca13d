/*
 * Calls SelectCode.getCenterCode directly, with no web server, against companies seeded under
 * center SC00. The request and the session are JDK dynamic proxies: the session looks up
 * getAttribute in a map that holds CenterCode, and the request answers getSession with that
 * session. The command's standby map carries the base SQL, and the expected answer lists only the
 * office SC01, leaving out both the center itself and the sub-center SC02.
 */
package com.sylarix.ajax.code;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.sylarix.ajax.base.AjaxDto;
import com.sylarix.utility.database.DbPool;

/** The companies under the session's center (DB2 branch, DBTYPE=DB2): sub-centers are left out. */
public class SelectCodeTest {

    @Test
    public void centerCodesStopAtSubCenters() throws Exception {
        // Without a jdbc.url system property, an in-memory H2 database in Oracle mode is used.
        // DB_CLOSE_DELAY=-1 keeps it alive between the connection opened here and the ones opened
        // later.
        if (System.getProperty("jdbc.url") == null) {
            System.setProperty("jdbc.url", "jdbc:h2:mem:selectcode;MODE=Oracle;DB_CLOSE_DELAY=-1");
        }
        DbPool dbpool = new DbPool();
        dbpool.open("paymentDataSource");
        try {
            // SC00 is its own upper company and has CenterFlag 1. SC01 (flag 0) and SC02 (flag 2)
            // both sit under SC00, and only the flag separates the office from the sub-center.
            for (String sql : new String[] { "DELETE FROM PrpDcompany WHERE ComCode LIKE 'SC%'",
                    "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, CenterFlag, ValidStatus) VALUES ('SC00', 'Center', 'SC00', '1', '1')",
                    "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, CenterFlag, ValidStatus) VALUES ('SC01', 'Office', 'SC00', '0', '1')",
                    "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, CenterFlag, ValidStatus) VALUES ('SC02', 'Sub-center', 'SC00', '2', '1')" }) {
                dbpool.executeUpdate(sql);
            }
        } finally {
            dbpool.close();
        }
        final HashMap<String, Object> session = new HashMap<String, Object>();
        session.put("CenterCode", "SC00");
        final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { HttpSession.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Only getAttribute consults the map. Every other session call returns
                        // null.
                        return "getAttribute".equals(method.getName()) ? session.get(args[0]) : null;
                    }
                });
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { HttpServletRequest.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "getSession".equals(method.getName()) ? httpSession : null;
                    }
                });
        AjaxDto command = new AjaxDto();
        HashMap<String, String> standby = new HashMap<String, String>();
        // The base query is handed to the command through the standby map under the key sql, as
        // the command reads it.
        standby.put("sql", "SELECT ComCode, ComCName FROM PrpDcompany WHERE ValidStatus='1'");
        command.setStandby(standby);

        // A single pair comes back, SC01 with its name, joined by _GROUP_SEPARATOR_.
        assertEquals("SC01_GROUP_SEPARATOR_Office", new SelectCode().getCenterCode(request, command));
    }
}

/*
 * Drives the logon screen, the change-password screen and the guard in front of the visa screens
 * through posted forms, then checks the answered pages and the stored password hash. One test
 * creates its own user, logs on, changes the password and logs on again with the old and then the
 * new password; the others use the seeded user.
 */
package com.sylarix.visa;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;

import static com.sylarix.visa.VisaWeb.*;
import static org.junit.Assert.*;

/** Logon, change of password and the session guard of the visa screens. */
public class VisaLogonWebTest {

    /**
     * Hashes a password in the form the PrpDuser rows hold it: the MD5 digest read as a
     * non-negative BigInteger and written as 32 upper-case hex digits, so leading zero bytes stay
     * as zeros.
     */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032X", new BigInteger(1, d));
    }

    @Test
    public void logonPutsTheUserInTheSessionAndChangePasswordTakesTheNewOne() throws Exception {
        newSession();
        // Inserts or replaces the user keyed by UserCode, so a rerun on the same database starts
        // again from the old password.
        execute("MERGE INTO PrpDuser (UserCode, UserName, Password, ComCode, ValidStatus) KEY (UserCode) VALUES (?, ?, ?, ?, ?)",
                "pwdtest", "Pwd Test", md5("old1"), COM, "1");

        String menu = post("UILogon", "UIAction", "LogOn", "userCode", "pwdtest", "password", "old1", "comCode", COM, "centerCode", COM);
        assertTrue(menu, menu.contains("documents and invoices") && menu.contains("user: pwdtest Pwd Test"));

        String input = ok(post("UIUpdatePwd", "EditType", "input"));
        assertTrue(input, input.contains("id=\"userCode\">pwdtest"));
        // A wrong old password is refused with the error page before the right one is tried.
        String wrong = post("UIUpdatePwd", "EditType", "save", "oldPassword", "nope", "retypeNewPassword", "new2");
        assertTrue(wrong, wrong.contains("<h2>error</h2>"));
        ok(post("UIUpdatePwd", "EditType", "save", "oldPassword", "old1", "retypeNewPassword", "new2"));
        // The stored hash is now that of the new password, in the same upper-case hex form that
        // md5 gives.
        assertEquals(md5("new2"), value("SELECT Password FROM PrpDuser WHERE UserCode = 'pwdtest'"));

        // Each logon attempt starts from a new session, so the page answered depends on the
        // credentials sent and not on the user already logged on.
        newSession();
        String old = post("UILogon", "UIAction", "LogOn", "userCode", "pwdtest", "password", "old1", "comCode", COM, "centerCode", COM);
        assertTrue(old, old.contains("<h2>log on</h2>") && old.contains("not valid"));
        newSession();
        String fresh = post("UILogon", "UIAction", "LogOn", "userCode", "pwdtest", "password", "new2", "comCode", COM, "centerCode", COM);
        assertTrue(fresh, fresh.contains("documents and invoices"));
    }

    @Test
    public void theSeededUserGetsHisInvoiceCompany() throws Exception {
        logon();
        // The password page of the seeded user shows the root company COM as his invoice company.
        String menu = post("UIUpdatePwd", "EditType", "input");
        assertTrue(menu, menu.contains("invoice com: " + COM));
    }

    @Test
    public void withoutLogonEveryVisaScreenAnswersTheErrorPage() throws Exception {
        newSession();
        // With a new session and no logon, a visa query screen answers the error page with a
        // message element.
        String page = post("UIVsStorageQuery", "EditType", "show");
        assertTrue(page, page.contains("<h2>error</h2>") && page.contains("id=\"message\">"));
        // the logon itself passes the filter, and a missing company is refused without touching the session
        String noCom = post("UILogon", "UIAction", "LogOn", "userCode", USER, "password", PASSWORD);
        assertTrue(noCom, noCom.contains("<h2>log on</h2>"));
        // After the refused logon the same screen still answers the error page, so no user was put
        // in the session.
        page = post("UIVsStorageQuery", "EditType", "show");
        assertTrue(page, page.contains("<h2>error</h2>"));
    }
}

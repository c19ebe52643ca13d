package com.sylarix.payment;

import com.sylarix.test.WebAppServer;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.ResultSet;

/** Test helper of the payment part: SQL on the test database, log on, and raw HTTP answers. */
public class PaymentDb {

    /** MD5 of "admin", upper case: the password of the users the tests make. */
    public static final String PASSWORD = "21232F297A57A5A743894A0E4A801FC3";

    public static void exec(String... sqls) throws Exception {
        WebAppServer.useMemoryDatabase();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            for (int i = 0; i < sqls.length; i++) {
                dbpool.executeUpdate(sqls[i]);
            }
        } finally {
            dbpool.close();
        }
    }

    /** The first column of the first row, as text; null when there is no row. */
    public static String value(String sql) throws Exception {
        WebAppServer.useMemoryDatabase();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(sql);
            String value = rs.next() ? rs.getString(1) : null;
            rs.close();
            return value;
        } finally {
            dbpool.close();
        }
    }

    /** Logs on as the user (password admin) at the root company; a user the test made gets a PrpDuser row first. */
    public static void logOn(String userCode) throws Exception {
        WebAppServer.start();
        if (!"admin".equals(userCode)) {
            exec("MERGE INTO PrpDuser (UserCode, UserName, UserEName, Password, ComCode, MakeCom, ValidStatus, Flag) KEY (UserCode)"
                    + " VALUES ('" + userCode + "', '" + userCode + "', '" + userCode + "', '" + PASSWORD + "', '00000000', '00000000', '1', '')");
        }
        String answer = WebAppServer.request("/visa/UILogon.do",
                "UIAction=LogOn&userCode=" + userCode + "&password=admin&comCode=00000000&centerCode=00000000");
        if (!answer.startsWith("200")) {
            throw new IllegalStateException("log on failed: " + answer);
        }
    }

    /** POSTs a form in the current session and answers the raw body bytes (files the actions write). */
    public static byte[] bytes(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(WebAppServer.start() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            body.write(buf, 0, n);
        }
        in.close();
        return body.toByteArray();
    }
}

/*
 * Posts an XML message over HTTP and returns the reply text, encoding both in GBK. send(String)
 * uses only the address set through setRequestUrl. send(String, String) falls back to a
 * BZAppConfig setting chosen by company code when no address is set. Both end in post, which
 * passes the request and the reply to BZLogger.printData.
 */
package com.sylarix.bz.client;

import com.sylarix.bz.common.BZAppConfig;
import com.sylarix.bz.log.BZLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one XML message to the CI platform and returns its reply (both GBK). The address is the
 * one set with setRequestUrl, else the URL setting of the company's area (BZAppConfig).
 */
public class HttpServletClient {

    /**
     * Null until setRequestUrl is called; once set, it takes precedence over any per-company
     * setting.
     */
    private String requestUrl;

    public void setRequestUrl(String iUrl) {
        this.requestUrl = iUrl;
    }

    public String send(String iXml) throws Exception {
        return post(requestUrl, iXml);
    }

    public String send(String iXml, String iComCode) throws Exception {
        // The lookup uses the first two characters of the company code, so "3101" gives "31". A
        // null code, or one shorter than two characters, is looked up under an empty prefix
        // instead.
        String url = requestUrl != null ? requestUrl
                : BZAppConfig.getProperty(iComCode == null || iComCode.length() < 2 ? "" : iComCode.substring(0, 2), "URL");
        return post(url, iXml);
    }

    private static String post(String iUrl, String iXml) throws Exception {
        if (iUrl == null) {
            throw new Exception("No address of the CI platform is set");
        }
        BZLogger.printData(iXml);
        HttpURLConnection conn = (HttpURLConnection) new URL(iUrl).openConnection();
        // Allows 60 seconds to connect and 30 seconds for each read. A timeout surfaces as an
        // exception from the write, the status check or the read below.
        conn.setConnectTimeout(60000);
        conn.setReadTimeout(30000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=gbk");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            OutputStream out = conn.getOutputStream();
            try {
                out.write(iXml.getBytes("GBK"));
            } finally {
                out.close();
            }
            // Any status other than 200 throws before the body is read, and the outer finally
            // still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("CI platform " + iUrl + " answered HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            try {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0;) {
                    buf.write(b, 0, n);
                }
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        // The bytes are decoded only after the whole body is buffered, so a two-byte GBK character
        // split across reads stays whole.
        String reply = new String(buf.toByteArray(), "GBK");
        BZLogger.printData(reply);
        return reply;
    }
}

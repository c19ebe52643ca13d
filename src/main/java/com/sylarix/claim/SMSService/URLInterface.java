/*
 * Posts a map of fields as a UTF-8 form body to one URL and returns the reply text, trimmed. Pairs
 * are written in the map's iteration order, so the LinkedHashMap from MessageHandler keeps its
 * field order.
 */
package com.sylarix.claim.SMSService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Client of the SMS service's URL interface: posts the message fields as a form and returns the
 * trimmed reply text.
 */
public class URLInterface {

    private final String urlPath;

    public URLInterface(String iUrlPath) {
        this.urlPath = iUrlPath;
    }

    public String send(Map iParams) throws Exception {
        StringBuffer form = new StringBuffer();
        for (Iterator it = iParams.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            // "&" goes before every pair after the first; an empty map posts an empty body.
            if (form.length() > 0) {
                form.append('&');
            }
            // Keys and values are URL-encoded as UTF-8, and a null value is sent as empty; for
            // example Content "a b" gives Content=a+b.
            form.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(urlPath).openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(60000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        // A non-200 status throws with the URL and the status code, before the body is read.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("SMS service " + urlPath + " answered HTTP " + conn.getResponseCode());
        }
        // The shared reader decodes UTF-8 and closes the stream; only surrounding whitespace is
        // removed.
        String reply = ServiceInterface.read(conn.getInputStream()).trim();
        conn.disconnect();
        return reply;
    }
}

/*
 * Sends one SOAP 1.1 POST per call to a fixed endpoint and operation, with the escaped message XML
 * as the in0 argument. It returns the trimmed text between the first <return> and </return> of the
 * reply. read also serves URLInterface, which uses it to drain a response stream as UTF-8.
 */
package com.sylarix.claim.SMSService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Client of the SMS web service: calls one operation with the message XML as its only argument
 * (a SOAP 1.1 request) and returns the text of the reply's return element, the service's result
 * code.
 */
public class ServiceInterface {

    /**
     * URL the request is posted to; it is fixed per instance.
     */
    private final String endpoint;

    /**
     * Used as the open and close tag of the wrapper element and, in double quotes, as the
     * SOAPAction header; it is inserted without escaping.
     */
    private final String operation;

    public ServiceInterface(String iEndpoint, String iOperation) {
        this.endpoint = iEndpoint;
        this.operation = iOperation;
    }

    public String send(String iXml) throws Exception {
        // The argument is escaped, so the message XML travels as text inside in0; for example
        // "<a>&" is sent as "&lt;a&gt;&amp;".
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<" + operation + "><in0>" + escape(iXml) + "</in0></" + operation + ">"
                + "</soapenv:Body></soapenv:Envelope>";
        HttpURLConnection conn = (HttpURLConnection) new URL(endpoint).openConnection();
        // Timeouts are 30 s to connect and 60 s to read, so a stalled service makes send throw
        // instead of blocking.
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(60000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        conn.setRequestProperty("SOAPAction", "\"" + operation + "\"");
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        // Any status other than 200 throws before the body is read.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("SMS service " + endpoint + " answered HTTP " + conn.getResponseCode());
        }
        String reply = read(conn.getInputStream());
        conn.disconnect();
        int start = reply.indexOf("<return>");
        int end = reply.indexOf("</return>");
        // Throws when either tag is missing or when </return> comes before <return>.
        if (start < 0 || end < start) {
            throw new Exception("SMS service reply without a result: " + reply);
        }
        // 8 is the length of "<return>"; for example "<return> 0 </return>" yields "0".
        return reply.substring(start + 8, end).trim();
    }

    private static String escape(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reading stops once read returns a count that is not positive; the stream is closed here,
        // so callers must not reuse it.
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        in.close();
        return new String(buf.toByteArray(), "UTF-8");
    }
}

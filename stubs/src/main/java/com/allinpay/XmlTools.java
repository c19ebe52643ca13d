// Stand-in for the Allinpay client library's XML tools (no registry serves it): writes the AIPG
// beans as XML through XStream (field names are the element names, the root is AIPG, each
// transaction is named after its class in capitals), puts a signature into the empty SIGNED_MSG
// element, and posts a message to the gateway in GBK.
package com.allinpay;

import com.allinpay.security.CryptInf;
import com.allinpay.security.CryptNoRestrict;
import com.allinpay.security.CryptUnderRestrict;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.naming.NoNameCoder;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class XmlTools {

    public static final String CHARSET = "GBK";
    public static final String EMPTY_SIGN = "<SIGNED_MSG></SIGNED_MSG>";

    private static final XStream XSTREAM = new XStream(new DomDriver(CHARSET, new NoNameCoder())) {
        protected MapperWrapper wrapMapper(MapperWrapper next) {
            return new MapperWrapper(next) {
                public String serializedClass(Class type) {
                    if (type != null && type.getName().startsWith("com.aipg.")) {
                        String name = type.getSimpleName().toUpperCase();
                        return name.startsWith("AIPG") ? "AIPG" : name;
                    }
                    return super.serializedClass(type);
                }
            };
        }
    };

    static {
        XSTREAM.addImplicitCollection(com.aipg.common.AipgReq.class, "trxData");
    }

    /** The message as XML; withDeclaration puts the XML declaration (GBK) in front. */
    public static String buildXml(Object aipg, boolean withDeclaration) {
        String xml = XSTREAM.toXML(aipg);
        return withDeclaration ? "<?xml version=\"1.0\" encoding=\"" + CHARSET + "\"?>\n" + xml : xml;
    }

    /**
     * Signs the message as it stands with an empty SIGNED_MSG and returns it with the signature
     * (hex) in that element. underRestrict picks the signer for restricted hosts.
     */
    public static String signMsg(String xml, String pfxPath, String pfxPassword, boolean underRestrict)
            throws Exception {
        int at = xml.indexOf(EMPTY_SIGN);
        if (at < 0) {
            throw new IllegalArgumentException("the message has no empty SIGNED_MSG element");
        }
        CryptInf crypt = underRestrict ? new CryptUnderRestrict(CHARSET) : new CryptNoRestrict(CHARSET);
        if (!crypt.SignMsg(xml, pfxPath, pfxPassword)) {
            throw new Exception("no private key in " + pfxPath);
        }
        return xml.substring(0, at) + "<SIGNED_MSG>" + crypt.getLastSignMsg() + "</SIGNED_MSG>"
                + xml.substring(at + EMPTY_SIGN.length());
    }

    /** Posts the message (GBK) to url and returns the answer's body. */
    public static String send(String url, String xml) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setConnectTimeout(30000);
        con.setReadTimeout(60000);
        con.setRequestProperty("Content-Type", "text/xml; charset=" + CHARSET);
        OutputStream out = con.getOutputStream();
        try {
            out.write(xml.getBytes(CHARSET));
        } finally {
            out.close();
        }
        int code = con.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("gateway answered HTTP " + code + " for " + url);
        }
        InputStream in = con.getInputStream();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                body.write(buf, 0, n);
            }
            return new String(body.toByteArray(), CHARSET);
        } finally {
            in.close();
        }
    }
}

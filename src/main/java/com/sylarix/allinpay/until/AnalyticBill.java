package com.sylarix.allinpay.until;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Unpacks the files that the gateway sends inside its answers: the CONTENT element of the answer
 * holds the file, gzip-compressed and Base64-encoded, in GBK. The bill is a summary line and one
 * line a transaction; the bank code file a summary line and one line a bank branch.
 */
public class AnalyticBill {

    public String writeBill(String xml) throws Exception {
        return unpack(xml);
    }

    public String writeBankCode(String xml) throws Exception {
        return unpack(xml);
    }

    private String unpack(String xml) throws Exception {
        SAXReader reader = new SAXReader();
        reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = reader.read(new StringReader(xml));
        Element content = doc.getRootElement().element("CONTENT");
        if (content == null || content.getTextTrim().length() == 0) {
            throw new Exception("the answer holds no file");
        }
        byte[] packed = Base64.getMimeDecoder().decode(content.getTextTrim());
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(packed));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), "GBK");
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
    }
}

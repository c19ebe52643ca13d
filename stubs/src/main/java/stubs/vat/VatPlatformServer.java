/*
 * Stand-in for the VAT invoice platform ("kpxt" SOAP service kpxtService) that the zbxvat client
 * calls at setting sysconst.VATServlet. It keeps what it is sent in memory: uploaded invoice
 * transactions (FPXT.CJ.XXLSD) are issued as invoices with their own code and number, customers,
 * companies and users are stored, and the invoice query (FPXT.CX.FPXX) answers the stored
 * invoices matching its conditions.
 * Start: java -cp <classpath> stubs.vat.VatPlatformServer [port]   (default: the port of sysconst.VATServlet, 18083)
 */
package stubs.vat;

import stubs.StubSettings;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@WebService(endpointInterface = "com.sylarix.zbxvat.ws.KpxtService", serviceName = "kpxtService",
        portName = "KpxtServiceSoapPort", targetNamespace = "http://www.bwservice.com.cn/1.0/")
public class VatPlatformServer implements com.sylarix.zbxvat.ws.KpxtService {

    /** Issued invoices by invoice number, in issue order; each is the map of its fpxx fields plus "lines". */
    public final Map<String, Map<String, Object>> invoices = new LinkedHashMap<String, Map<String, Object>>();
    /** Stored customers, companies and users by their code. */
    public final Map<String, Map<String, Object>> customers = new LinkedHashMap<String, Map<String, Object>>();
    public final Map<String, Map<String, Object>> companies = new LinkedHashMap<String, Map<String, Object>>();
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();
    private long nextInvoiceNo = 1;
    private Endpoint endpoint;

    /** Publishes the service at http://localhost:PORT/kpxtService (WSDL at ...?wsdl). */
    public static VatPlatformServer start(int port) {
        VatPlatformServer server = new VatPlatformServer();
        server.endpoint = Endpoint.publish("http://localhost:" + port + "/kpxtService", server);
        return server;
    }

    public void stop() {
        endpoint.stop();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : new URL(StubSettings.get("sysconst.VATServlet", "http://localhost:18083/kpxtService?wsdl")).getPort();
        start(port);
        System.out.println("VAT platform stand-in on http://localhost:" + port + "/kpxtService");
    }

    public synchronized String doService(String fwpackage) {
        Element jsnr = null;
        String returnCode = "0000";
        String returnMessage = "";
        String body = "";
        try {
            Document outer = parse(fwpackage);
            jsnr = (Element) outer.getElementsByTagName("jsnr").item(0);
            if (jsnr == null) {
                throw new IllegalArgumentException("jsnr missing");
            }
            if (text(jsnr, "jrxtdm").length() == 0 || text(jsnr, "jylsh").length() == 0) {
                returnCode = "1001";
                returnMessage = "接入系统代码或交易流水号为空";
            } else {
                Node ywnr = outer.getElementsByTagName("ywnr").item(0);
                String inner = ywnr == null ? "" : ywnr.getTextContent().trim();
                Element business = inner.length() == 0 ? null : parse(inner).getDocumentElement();
                String fwdm = text(jsnr, "fwdm");
                if ("FPXT.CJ.XXLSD".equals(fwdm)) {
                    body = issueInvoices(business);
                } else if ("FPXT.CJ.KHXX".equals(fwdm)) {
                    body = store(business, "khxx", "khbm", customers);
                } else if ("FPXT.CJ.JGXX".equals(fwdm)) {
                    body = store(business, "jgxx", "jgdm", companies);
                } else if ("FPXT.CJ.YHXX".equals(fwdm)) {
                    body = store(business, "ryxx", "rybm", users);
                } else if ("FPXT.CX.FPXX".equals(fwdm)) {
                    body = query(business);
                } else {
                    returnCode = "2001";
                    returnMessage = "未知的服务代码" + fwdm;
                }
            }
        } catch (Exception e) {
            returnCode = "2000";
            returnMessage = "报文无法解析：" + e.getMessage();
        }
        StringBuilder reply = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><fwpackage><jsnr>");
        for (String tag : new String[] { "fwdm", "jrxtdm", "jylsh", "jyrq", "jysj", "jykey" }) {
            reply.append(element(tag, jsnr == null ? "" : text(jsnr, tag)));
        }
        reply.append("<returnInfo>").append(element("returnCode", returnCode)).append(element("returnMessage", returnMessage))
                .append("</returnInfo><expand/></jsnr>");
        if (body.length() > 0) {
            reply.append("<ywnr><![CDATA[<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(body).append("]]></ywnr>");
        }
        return reply.append("</fwpackage>").toString();
    }

    /** Each jyls whose amounts add up is issued as an invoice; the others are listed as failed. */
    private String issueInvoices(Element jylslb) {
        List<String[]> failed = new ArrayList<String[]>();
        NodeList list = jylslb == null ? new EmptyList() : jylslb.getElementsByTagName("jyls");
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        for (int i = 0; i < list.getLength(); i++) {
            Element jyls = (Element) list.item(i);
            String hbs = text(jyls, "lsdbh") + "/" + text(jyls, "pch");
            String error = null;
            try {
                BigDecimal hjje = new BigDecimal(text(jyls, "hjje"));
                BigDecimal hjse = new BigDecimal(text(jyls, "hjse"));
                if (hjje.add(hjse).compareTo(new BigDecimal(text(jyls, "jshj"))) != 0) {
                    error = "价税合计不等于金额加税额";
                }
            } catch (NumberFormatException e) {
                error = "金额格式错误";
            }
            if (text(jyls, "lsdbh").length() == 0) {
                error = "流水单号为空";
            }
            if (error != null) {
                failed.add(new String[] { hbs, "3001", error });
                continue;
            }
            Map<String, Object> invoice = new LinkedHashMap<String, Object>();
            String fphm = String.format("%08d", nextInvoiceNo++);
            invoice.put("fplx", text(jyls, "fpzl"));
            invoice.put("fpdm", "1100" + text(jyls, "fpzl") + now.substring(2, 6));
            invoice.put("fphm", fphm);
            invoice.put("kprq", now);
            invoice.put("ghdwmc", text(jyls, "ghdwmc"));
            invoice.put("ghdwsh", text(jyls, "ghdwsbh"));
            invoice.put("ghdwdzdh", text(jyls, "ghdwdzdh"));
            invoice.put("ghdwyhzh", text(jyls, "ghdwyhzh"));
            invoice.put("hjje", text(jyls, "hjje"));
            invoice.put("hjse", text(jyls, "hjse"));
            invoice.put("jshj", text(jyls, "jshj"));
            invoice.put("xsdwmc", "");
            invoice.put("xsdwsh", text(jyls, "xhdwsbh"));
            invoice.put("xsdwdzdh", "");
            invoice.put("skr", text(jyls, "skrmc"));
            invoice.put("kpr", "kpxt");
            invoice.put("fhr", text(jyls, "fhrmc"));
            invoice.put("bz", text(jyls, "bz"));
            invoice.put("dybz", "0");
            invoice.put("zfsbz", "0");
            invoice.put("qdbz", "0");
            invoice.put("lsdbh", text(jyls, "lsdbh"));
            invoice.put("fpzt", "01");
            List<Map<String, String>> lines = new ArrayList<Map<String, String>>();
            NodeList spxx = jyls.getElementsByTagName("spxx");
            for (int k = 0; k < spxx.getLength(); k++) {
                Element sp = (Element) spxx.item(k);
                Map<String, String> line = new LinkedHashMap<String, String>();
                line.put("fphxz", text(sp, "fphxz"));
                line.put("xmmc", text(sp, "spmc"));
                line.put("ggxh", text(sp, "ggxh"));
                line.put("dw", text(sp, "jldw"));
                line.put("xmsl", text(sp, "spsl"));
                line.put("xmdj", text(sp, "dj"));
                line.put("xmje", text(sp, "je"));
                line.put("sl", text(sp, "sl"));
                line.put("se", text(sp, "se"));
                line.put("hsbz", text(sp, "hsbz"));
                lines.add(line);
            }
            invoice.put("lines", lines);
            invoices.put(fphm, invoice);
        }
        return summary(list.getLength(), failed);
    }

    private String store(Element listElement, String itemTag, String keyTag, Map<String, Map<String, Object>> into) {
        List<String[]> failed = new ArrayList<String[]>();
        NodeList list = listElement == null ? new EmptyList() : listElement.getElementsByTagName(itemTag);
        for (int i = 0; i < list.getLength(); i++) {
            Element item = (Element) list.item(i);
            String key = text(item, keyTag);
            if (key.length() == 0) {
                failed.add(new String[] { String.valueOf(i + 1), "3002", keyTag + "为空" });
                continue;
            }
            Map<String, Object> fields = new LinkedHashMap<String, Object>();
            for (Node child = item.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    fields.put(child.getNodeName(), child.getTextContent());
                }
            }
            into.put(key, fields);
        }
        return summary(list.getLength(), failed);
    }

    private static String summary(int all, List<String[]> failed) {
        StringBuilder xml = new StringBuilder("<TyResponse><summary>");
        xml.append(element("allNum", String.valueOf(all))).append(element("sucessNum", String.valueOf(all - failed.size())))
                .append(element("failNum", String.valueOf(failed.size()))).append("</summary>");
        if (!failed.isEmpty()) {
            xml.append("<faillb>");
            for (String[] f : failed) {
                xml.append("<failItem>").append(element("hbs", f[0])).append("<returnInfo>").append(element("returnCode", f[1]))
                        .append(element("returnMessage", f[2])).append("</returnInfo></failItem>");
            }
            xml.append("</faillb>");
        }
        return xml.append("</TyResponse>").toString();
    }

    /** The stored invoices matching every non-empty condition of cxtj; an empty result is <Fpxxlb/>. */
    @SuppressWarnings("unchecked")
    private String query(Element cxtj) {
        StringBuilder xml = new StringBuilder();
        int found = 0;
        for (Map<String, Object> invoice : invoices.values()) {
            String kprq = (String) invoice.get("kprq");
            if (!matches(cxtj, "fpzl", (String) invoice.get("fplx")) || !matches(cxtj, "fpdm", (String) invoice.get("fpdm"))
                    || !matches(cxtj, "fphm", (String) invoice.get("fphm")) || !matches(cxtj, "lsdbh", (String) invoice.get("lsdbh"))
                    || !matches(cxtj, "ghdwsh", (String) invoice.get("ghdwsh"))
                    || (text(cxtj, "kprqq").length() > 0 && kprq.compareTo(text(cxtj, "kprqq")) < 0)
                    || (text(cxtj, "kprqz").length() > 0 && kprq.compareTo(text(cxtj, "kprqz")) > 0)) {
                continue;
            }
            found++;
            xml.append("<fpxx>");
            for (Map.Entry<String, Object> field : invoice.entrySet()) {
                if (!"lines".equals(field.getKey())) {
                    xml.append(element(field.getKey(), (String) field.getValue()));
                }
            }
            xml.append("<fpmxlb>");
            for (Map<String, String> line : (List<Map<String, String>>) invoice.get("lines")) {
                xml.append("<fpmx>");
                for (Map.Entry<String, String> field : line.entrySet()) {
                    xml.append(element(field.getKey(), field.getValue()));
                }
                xml.append("</fpmx>");
            }
            xml.append("</fpmxlb></fpxx>");
        }
        return found == 0 ? "<Fpxxlb/>" : "<Fpxxlb>" + xml + "</Fpxxlb>";
    }

    private static boolean matches(Element cxtj, String tag, String value) {
        String wanted = cxtj == null ? "" : text(cxtj, tag);
        return wanted.length() == 0 || wanted.equals(value);
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static String text(Element parent, String tag) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && child.getNodeName().equals(tag)) {
                return child.getTextContent().trim();
            }
        }
        return "";
    }

    private static String element(String tag, String value) {
        if (value == null || value.length() == 0) {
            return "<" + tag + "/>";
        }
        StringWriter escaped = new StringWriter();
        for (char c : value.toCharArray()) {
            escaped.write(c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '&' ? "&amp;" : String.valueOf(c));
        }
        return "<" + tag + ">" + escaped + "</" + tag + ">";
    }

    private static class EmptyList implements NodeList {
        public Node item(int index) {
            return null;
        }

        public int getLength() {
            return 0;
        }
    }
}

// Stand-in for the national commission (手续费) platform that sff.interf.CICommissionPort talks to,
// a small local HTTP server. It takes the GBK XML packets (POST /commission), checks the user and
// password of the head against the settings (ciplatform.SXF_QG_User/Password), and answers:
// C01 pre-confirmation: a pre-confirmation batch number and the totals of the policies and
// endorsements sent, each line's commission being premium x rate / 100; a policy already in an
// open batch is refused. C02 pay confirmation of a known batch; C03 pay return of a confirmed pay;
// C04 the pays recorded. Errors come back as ErrorCode/ErrorMessage with Error items.
// Start: java -cp <classpath> stubs.commission.CommissionPlatformServer [port]   (default 18087)
package stubs.commission;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import stubs.StubSettings;

public class CommissionPlatformServer {
    private static final String GBK = "GBK";

    /** A pre-confirmed batch: its policies and totals, then its pay confirmation. */
    static class Batch {
        String preNo, certificateNo, producerCode, payNo, payConfirmNo, payStatus = "00", payDate;
        BigDecimal premium = BigDecimal.ZERO, commission = BigDecimal.ZERO;
        final List<String> policies = new java.util.ArrayList<String>();
    }

    private final HttpServer server;
    private final Map<String, Batch> batches = new LinkedHashMap<String, Batch>();
    private int sequence = 0;

    public CommissionPlatformServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/commission", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                byte[] answer;
                try {
                    answer = process(new String(readAll(ex.getRequestBody()), GBK)).getBytes(GBK);
                } catch (Exception e) {
                    answer = String.valueOf(e).getBytes(GBK);
                    ex.sendResponseHeaders(500, answer.length);
                    write(ex, answer);
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", "text/xml; charset=GBK");
                ex.sendResponseHeaders(200, answer.length);
                write(ex, answer);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        CommissionPlatformServer s = new CommissionPlatformServer(args.length > 0 ? Integer.parseInt(args[0]) : 18087);
        s.start();
        System.out.println("Commission platform stand-in on http://localhost:" + s.getPort() + "/commission");
    }

    synchronized String process(String xml) throws Exception {
        Document doc = new SAXReader().read(new StringReader(xml));
        Element head = doc.getRootElement().element("Head");
        Element body = doc.getRootElement().element("Body");
        String type = head.elementTextTrim("RequestType");
        if (!StubSettings.get("ciplatform.SXF_QG_User", "").equals(head.elementTextTrim("User"))
                || !StubSettings.get("ciplatform.SXF_QG_Password", "").equals(head.elementTextTrim("Password"))) {
            return error("9001", "用户名或密码错误", "User");
        }
        if ("C01".equals(type)) {
            return preConfirm(body);
        } else if ("C02".equals(type)) {
            Batch batch = batches.get(body.element("BasePart").elementTextTrim("PayPreConfirmSequenceNo"));
            if (batch == null) {
                return error("2001", "预核销批次不存在", "PayPreConfirmSequenceNo");
            }
            if (batch.payConfirmNo == null) {
                batch.payConfirmNo = "PC" + next();
                batch.payNo = "CP" + next();
                batch.payDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
                batch.payStatus = "01";
            }
            return packet("<PaySummary>" + paySummary(batch) + "</PaySummary>");
        } else if ("C03".equals(type)) {
            for (Iterator it = body.elementIterator("Payment"); it.hasNext();) {
                Element payment = (Element) it.next();
                Batch batch = byPayConfirmNo(payment.elementTextTrim("PayConfirmSequenceNo"));
                if (batch == null) {
                    return error("3001", "兑付确认码不存在", "PayConfirmSequenceNo");
                }
                batch.payStatus = "02";
            }
            return packet("");
        } else if ("C04".equals(type)) {
            String wanted = body.element("BasePart").elementTextTrim("PayConfirmSequenceNo");
            StringBuilder parts = new StringBuilder();
            for (Batch batch : batches.values()) {
                if (batch.payConfirmNo != null && (wanted == null || wanted.length() == 0 || wanted.equals(batch.payConfirmNo))) {
                    parts.append("<BasePart>").append(node("CommissionPayNo", batch.payNo))
                            .append(node("PayConfirmSequenceNo", batch.payConfirmNo))
                            .append(node("PayPreConfirmSequenceNo", batch.preNo)).append(node("PayConfirmDate", batch.payDate))
                            .append(node("PayStatus", batch.payStatus)).append("</BasePart>");
                }
            }
            return packet(parts.toString());
        }
        return error("9002", "请求类型错误", "RequestType");
    }

    private String preConfirm(Element body) {
        Element agent = body.element("Agent");
        Batch batch = new Batch();
        batch.certificateNo = agent.elementTextTrim("CertificateNo");
        batch.producerCode = agent.elementTextTrim("IndividualProducerCode");
        StringBuilder lines = new StringBuilder();
        int policies = 0, endorsements = 0;
        BigDecimal rebatePremium = BigDecimal.ZERO, rebateCommission = BigDecimal.ZERO;
        for (Iterator it = body.elementIterator("Policy"); it.hasNext();) {
            Element p = (Element) it.next();
            String policyNo = p.elementTextTrim("PolicyNo");
            for (Batch open : batches.values()) {
                if (!"02".equals(open.payStatus) && open.policies.contains(policyNo)) {
                    return error("1001", "保单已在预核销批次中", policyNo);
                }
            }
            BigDecimal premium = amount(p.elementTextTrim("Premuim"));
            BigDecimal commission = premium.multiply(amount(p.elementTextTrim("CommissionRate"))).movePointLeft(2)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            batch.policies.add(policyNo);
            batch.premium = batch.premium.add(premium);
            batch.commission = batch.commission.add(commission);
            policies++;
            lines.append("<Policy>").append(node("ConfirmSequenceNo", p.elementTextTrim("ConfirmSequenceNo")))
                    .append(node("PolicyNo", policyNo)).append(node("Coverage", p.elementTextTrim("Coverage")))
                    .append(node("CommissionRate", p.elementTextTrim("CommissionRate"))).append(node("Premium", premium.toPlainString()))
                    .append(node("CommissionCharge", commission.toPlainString())).append("</Policy>");
        }
        for (Iterator it = body.elementIterator("Endorsement"); it.hasNext();) {
            Element e = (Element) it.next();
            BigDecimal premium = amount(e.elementTextTrim("RebatePremium"));
            BigDecimal commission = premium.multiply(amount(e.elementTextTrim("CommissionRate"))).movePointLeft(2)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            rebatePremium = rebatePremium.add(premium);
            rebateCommission = rebateCommission.add(commission);
            endorsements++;
            lines.append("<Endorsement>").append(node("AmendConfirmNo", e.elementTextTrim("AmendConfirmNo")))
                    .append(node("EndorsementNo", e.elementTextTrim("EndorsementNo"))).append(node("Coverage", e.elementTextTrim("Coverage")))
                    .append(node("CommissionRate", e.elementTextTrim("CommissionRate"))).append(node("RebatePremium", premium.toPlainString()))
                    .append(node("RebateCommissionCharge", commission.toPlainString())).append("</Endorsement>");
        }
        if (policies + endorsements == 0) {
            return error("1002", "没有保单或批单", "Policy");
        }
        batch.preNo = "PP" + next();
        batches.put(batch.preNo, batch);
        return packet("<Summary>" + node("PayPreConfirmSequenceNo", batch.preNo) + node("PolicyNumber", "" + policies)
                + node("TotalPremium", batch.premium.toPlainString()) + node("TotalCommission", batch.commission.toPlainString())
                + node("EndorsementNumber", "" + endorsements) + node("TotalRebatePremium", rebatePremium.toPlainString())
                + node("TotalRebateCommission", rebateCommission.toPlainString()) + node("CertificateNo", batch.certificateNo)
                + node("IndividualProducerCode", batch.producerCode) + node("IndividualProducerName", batch.producerCode)
                + "</Summary>" + lines);
    }

    private static String paySummary(Batch batch) {
        return node("PayPreConfirmSequenceNo", batch.preNo) + node("PayConfirmSequenceNo", batch.payConfirmNo)
                + node("CommissionPayNo", batch.payNo) + node("CertificateNo", batch.certificateNo)
                + node("IndividualProducerCode", batch.producerCode) + node("IndividualProducerName", batch.producerCode)
                + node("TotalPremium", batch.premium.toPlainString()) + node("TotalCommissionCharge", batch.commission.toPlainString())
                + node("PayConfirmDate", batch.payDate);
    }

    private Batch byPayConfirmNo(String payConfirmNo) {
        for (Batch batch : batches.values()) {
            if (payConfirmNo != null && payConfirmNo.equals(batch.payConfirmNo)) {
                return batch;
            }
        }
        return null;
    }

    private String next() {
        String seq = "00000000" + (++sequence);
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq.substring(seq.length() - 8);
    }

    private static BigDecimal amount(String text) {
        return text == null || text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(text);
    }

    private static String packet(String body) {
        return "<?xml version=\"1.0\" encoding=\"GBK\"?><Packet type=\"RESPONSE\" version=\"1.0\"><Head>"
                + node("ErrorCode", "0000") + node("ErrorMessage", "Success") + "</Head><Body>" + body + "</Body></Packet>";
    }

    private static String error(String code, String message, String item) {
        return "<?xml version=\"1.0\" encoding=\"GBK\"?><Packet type=\"RESPONSE\" version=\"1.0\"><Head>"
                + node("ErrorCode", code) + node("ErrorMessage", message) + "</Head><Body><Error>" + node("ErrorCode", code)
                + node("ErrorMessage", message) + "<ErrorItem>" + node("ErrorNo", item) + "</ErrorItem></Error></Body></Packet>";
    }

    private static String node(String name, String value) {
        String v = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + v + "</" + name + ">";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void write(HttpExchange ex, byte[] answer) throws IOException {
        OutputStream out = ex.getResponseBody();
        out.write(answer);
        out.close();
    }
}

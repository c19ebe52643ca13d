// Stand-in for the medical pay-back platform that sff.pub.UIMedicalPaymentBackViewHelper sends its
// pay-state notices to (sysconst.MEDICALPAYBACK_URL), a small local HTTP server. It takes the UTF-8
// PACKET of type REQUEST (POST /medicalPayBack, request_type JKX0000031), checks the head (uuid, request
// type, request_num = the number of paystateindatavo) and each notice (a payrequestno, a payamount that
// is a number), keeps each packet's answers by uuid and answers a PACKET of type RESPONSE:
// response_code 1 when every notice is taken, 0 with the reason when the packet or a notice is refused,
// 2 when the packet's uuid was received before (its notices answered as stored then). Each notice gets
// its own response_code and response_msg in paystateoutdatas.
// Start: java -cp <classpath> stubs.medical.MedicalPayBackServer [port]   (default 18088)
package stubs.medical;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class MedicalPayBackServer {
    private static final String UTF8 = "UTF-8";

    /** The answered notices (paystateoutdatavo elements) of each packet, by uuid. */
    private final Map<String, String> packets = new HashMap<String, String>();
    private final HttpServer server;

    public MedicalPayBackServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/medicalPayBack", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                int status = 200;
                byte[] answer;
                try {
                    answer = process(new String(readAll(ex.getRequestBody()), UTF8)).getBytes(UTF8);
                } catch (Exception e) {
                    status = 500;
                    answer = String.valueOf(e).getBytes(UTF8);
                }
                ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
                ex.sendResponseHeaders(status, answer.length);
                OutputStream out = ex.getResponseBody();
                out.write(answer);
                out.close();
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
        MedicalPayBackServer s = new MedicalPayBackServer(args.length > 0 ? Integer.parseInt(args[0]) : 18088);
        s.start();
        System.out.println("Medical pay-back platform stand-in on http://localhost:" + s.getPort() + "/medicalPayBack");
    }

    synchronized String process(String xml) throws Exception {
        Element root = new SAXReader().read(new StringReader(xml)).getRootElement();
        Element head = root.element("requesthead");
        if (!"PACKET".equals(root.getName()) || !"REQUEST".equals(root.attributeValue("type")) || head == null) {
            return response("", "0", "报文格式错误", "");
        }
        String uuid = head.elementTextTrim("uuid");
        if (uuid == null || uuid.length() == 0) {
            return response("", "0", "报文ID为空", "");
        }
        if (packets.containsKey(uuid)) {
            return response(uuid, "2", "", packets.get(uuid));
        }
        if (!"JKX0000031".equals(head.elementTextTrim("request_type"))) {
            return response(uuid, "0", "请求类型错误", "");
        }
        Element datas = root.element("paystateindatas");
        List items = datas == null ? new ArrayList() : datas.elements("paystateindatavo");
        if (!String.valueOf(items.size()).equals(head.elementTextTrim("request_num"))) {
            return response(uuid, "0", "数据条数与request_num不符", "");
        }
        StringBuilder answers = new StringBuilder();
        int refused = 0;
        for (Iterator it = items.iterator(); it.hasNext();) {
            Element item = (Element) it.next();
            String no = item.elementTextTrim("payrequestno");
            String amount = item.elementTextTrim("payamount");
            String reason = null;
            if (no == null || no.length() == 0) {
                reason = "赔案号为空";
            } else if (!isAmount(amount)) {
                reason = "赔款总额有误";
            }
            if (reason == null) {
                answers.append(notice(no, "1", "接收成功"));
            } else {
                refused++;
                answers.append(notice(no, "0", reason));
            }
        }
        packets.put(uuid, answers.toString());
        return response(uuid, refused == 0 ? "1" : "0", refused == 0 ? "" : refused + "条通知未接收", answers.toString());
    }

    private static boolean isAmount(String text) {
        try {
            return new BigDecimal(text).signum() >= 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String notice(String no, String code, String msg) {
        return "<paystateoutdatavo>" + node("payrequestno", no) + node("response_code", code) + node("response_msg", msg)
                + "</paystateoutdatavo>";
    }

    private static String response(String uuid, String code, String msg, String notices) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><PACKET type=\"RESPONSE\" version=\"1.0\"><responsehead>"
                + node("uuid", uuid) + node("response_code", code) + node("response_msg", msg)
                + "</responsehead><paystateoutdatas>" + notices + "</paystateoutdatas></PACKET>";
    }

    private static String node(String name, String value) {
        String v = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + v + "</" + name + ">";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}

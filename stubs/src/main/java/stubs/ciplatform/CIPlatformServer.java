// Stand-in for the CI platform (the insurance-industry platform behind indiv.ci.interf.EbaoProxy
// and bz.client.HttpServletClient), a small local HTTP server. It takes the GBK XML requests
// (POST /ebao, /bz), records each one, and answers ResponseCode 1 with a confirmation number, or
// 0 with a reason: a request without RequestType or PolicyNo/EndorseNo, and a cheque (CheckNo)
// registered before for other policies, are refused.
// Start: java -cp <classpath> stubs.ciplatform.CIPlatformServer [port]   (default 18089)
package stubs.ciplatform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;

public class CIPlatformServer {

    /** Every request received, in order. */
    public final List requests = new ArrayList();

    /** Cheque number to the policies it was registered for. */
    private final Map cheques = new HashMap();

    private int sequence;

    private HttpServer server;

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler handler = new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String request = read(ex.getRequestBody());
                byte[] reply = answer(request).getBytes("GBK");
                ex.getResponseHeaders().set("Content-Type", "text/xml;charset=GBK");
                ex.sendResponseHeaders(200, reply.length);
                OutputStream out = ex.getResponseBody();
                out.write(reply);
                out.close();
            }
        };
        server.createContext("/ebao", handler);
        server.createContext("/bz", handler);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    synchronized String answer(String xml) {
        requests.add(xml);
        String type = "";
        try {
            Document doc = DocumentHelper.parseText(xml);
            type = doc.valueOf("/Packet/Head/RequestType").trim();
            if (type.length() == 0) {
                return reply(type, "0", "RequestType missing", "");
            }
            List policies = doc.selectNodes("//PolicyNo");
            String key = "";
            for (int i = 0; i < policies.size(); i++) {
                key += ((Node) policies.get(i)).getText().trim() + ";";
            }
            key += doc.valueOf("//EndorseNo").trim();
            if (key.replace(";", "").length() == 0) {
                return reply(type, "0", "PolicyNo missing", "");
            }
            String checkNo = doc.valueOf("//CheckNo").trim();
            if (checkNo.length() > 0) {
                String before = (String) cheques.get(checkNo);
                if (before != null && !before.equals(key)) {
                    return reply(type, "0", "Cheque " + checkNo + " already registered", "");
                }
                cheques.put(checkNo, key);
            }
            return reply(type, "1", "\u6210\u529f", "CI" + (++sequence));
        } catch (Exception e) {
            return reply(type, "0", "Unreadable request: " + e.getMessage(), "");
        }
    }

    private static String reply(String type, String code, String message, String confirmNo) {
        return "<?xml version=\"1.0\" encoding=\"GBK\"?><Packet type=\"RESPONSE\"><Head><RequestType>" + type
                + "</RequestType><ResponseCode>" + code + "</ResponseCode><ErrorMessage>" + message
                + "</ErrorMessage></Head><Body><ConfirmSequenceNo>" + confirmNo + "</ConfirmSequenceNo></Body></Packet>";
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), "GBK");
    }

    public static void main(String[] args) throws Exception {
        int port = new CIPlatformServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("CI platform stand-in on port " + port);
    }
}

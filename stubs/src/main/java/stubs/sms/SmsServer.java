// Stand-in for the SMS service (claim.SMSService clients), a small local HTTP server. The web
// service (POST /services/SmsService, SOAP operation sendSMS, the message XML as its argument)
// answers 0 when the message has receivers and text and 1 otherwise; the URL interface (POST
// /sms/send, form fields MobilePhones, Content) answers OK or ERROR the same way. Every message
// accepted is kept, with one entry per receiver.
// Start: java -cp <classpath> stubs.sms.SmsServer [port]   (default 18086)
package stubs.sms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

public class SmsServer {

    /** Accepted messages: {phone, content}. */
    public final List sent = new ArrayList();

    private HttpServer server;

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/services/SmsService", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String result;
                try {
                    Document envelope = DocumentHelper.parseText(read(ex.getRequestBody()));
                    String message = envelope.valueOf("//*[local-name()='sendSMS']/*[local-name()='in0']");
                    Document doc = DocumentHelper.parseText(message);
                    result = accept(doc.valueOf("/Message/MobilePhones"), doc.valueOf("/Message/Content")) ? "0" : "1";
                } catch (Exception e) {
                    result = "1";
                }
                write(ex, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv="
                        + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><sendSMSResponse><return>" + result
                        + "</return></sendSMSResponse></soapenv:Body></soapenv:Envelope>", "text/xml;charset=UTF-8");
            }
        });
        server.createContext("/sms/send", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                Map form = new HashMap();
                String[] pairs = read(ex.getRequestBody()).split("&");
                for (int i = 0; i < pairs.length; i++) {
                    int eq = pairs[i].indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
                    }
                }
                write(ex, accept((String) form.get("MobilePhones"), (String) form.get("Content")) ? "OK" : "ERROR",
                        "text/plain;charset=UTF-8");
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    synchronized boolean accept(String phones, String content) {
        if (phones == null || phones.trim().length() == 0 || content == null || content.trim().length() == 0) {
            return false;
        }
        String[] list = phones.split("[,;]");
        for (int i = 0; i < list.length; i++) {
            if (list[i].trim().length() > 0) {
                sent.add(new String[] {list[i].trim(), content});
            }
        }
        return true;
    }

    private static void write(HttpExchange ex, String body, String type) throws IOException {
        byte[] b = body.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), "UTF-8");
    }

    public static void main(String[] args) throws Exception {
        int port = new SmsServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18086);
        System.out.println("SMS service stand-in on port " + port);
    }
}

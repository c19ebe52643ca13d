// Stand-in for the ChinaPay single-pay (DAC) gateway, a small local HTTP server. It takes the form
// posts (GBK) of single pay, pay query, returned-trade query, deposit balance and deposit detail,
// checks each chkValue with the merchant's key (<merId>.chinapay.merkey.filepath), records each
// pay, answers from what it recorded and signs its answers with the gateway key
// (chinapay.stub.keyfile, id 999999999999999). Each merchant starts with a deposit of
// chinapay.stub.deposit fen: a pay it no longer covers is refused (0103); a pay to a card number
// that fails the Luhn check is accepted and then returned by the bank (stat 6, money back).
// After each pay it writes the day's reconciliation file to the oldPathFile setting.
// Start: java -cp <classpath> stubs.chinapay.ChinaPayGatewayServer [port]   (default 18082)
package stubs.chinapay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.StubSettings;

public class ChinaPayGatewayServer {

    static final String GBK = "GBK";
    static final String GATEWAY_ID = "999999999999999";

    /** A recorded pay; amounts in fen. */
    static class Pay {
        String merId, merDate, merSeqId, cpDate, cpSeqId, cardNo, usrName, openBank, prov, city, purpose;
        String stat, backDate = "", infoBack = "";
        long transAmt;
    }

    /** A movement of the merchant's deposit: type 00 money paid in. */
    static class Deposit {
        String cpDate, type, note;
        long amount;
    }

    static class Merchant {
        long balance;
        final List<Pay> pays = new ArrayList<Pay>();
        final List<Deposit> deposits = new ArrayList<Deposit>();
    }

    private final HttpServer server;
    private final Map<String, Merchant> merchants = new HashMap<String, Merchant>();
    private final long openingDeposit = Long.parseLong(StubSettings.get("chinapay.stub.deposit", "100000000"));
    private final String keyFile = StubSettings.get("chinapay.stub.keyfile", "stubs/keys/chinapay-gateway.key");
    private long cpSeq = 0;

    public ChinaPayGatewayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        context("/dac/SinPayServletGBK", "pay");
        context("/dac/SinPayQueryServletGBK", "query");
        context("/dac/FailureTradeQueryGBK", "failure");
        context("/dac/BalanceQueryGBK", "balance");
        context("/dac/DepositDetailQueryGBK", "deposit");
    }

    private void context(String path, final String kind) {
        server.createContext(path, new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String answer;
                try {
                    answer = answer(kind, form(new String(readAll(ex.getRequestBody()), GBK)));
                } catch (Exception e) {
                    byte[] bytes = String.valueOf(e).getBytes(GBK);
                    ex.sendResponseHeaders(500, bytes.length);
                    ex.getResponseBody().write(bytes);
                    ex.close();
                    return;
                }
                byte[] bytes = answer.getBytes(GBK);
                ex.getResponseHeaders().set("Content-Type", "text/plain; charset=GBK");
                ex.sendResponseHeaders(200, bytes.length);
                OutputStream out = ex.getResponseBody();
                out.write(bytes);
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
        ChinaPayGatewayServer s = new ChinaPayGatewayServer(args.length > 0 ? Integer.parseInt(args[0]) : 18082);
        s.start();
        System.out.println("ChinaPay gateway stand-in on http://localhost:" + s.getPort() + "/dac/");
    }

    synchronized String answer(String kind, Map<String, String> f) throws Exception {
        String merId = f.get("merId");
        Merchant m = merchant(merId);
        if ("pay".equals(kind)) {
            String plain = merId + f.get("merDate") + f.get("merSeqId") + f.get("cardNo") + f.get("usrName")
                    + f.get("openBank") + f.get("prov") + f.get("city") + f.get("transAmt") + f.get("purpose")
                    + f.get("subBank") + f.get("flag") + f.get("version");
            if (!verify(merId, plain, f.get("chkValue"))) {
                return refuse("0101");
            }
            return pay(m, f);
        }
        String plain;
        if ("query".equals(kind)) {
            plain = merId + f.get("merDate") + f.get("merSeqId") + f.get("version");
        } else if ("failure".equals(kind)) {
            plain = merId + f.get("fromDate") + f.get("toDate") + f.get("stat") + f.get("version");
        } else if ("balance".equals(kind)) {
            plain = merId + f.get("version");
        } else {
            plain = merId + f.get("fromDate") + f.get("toDate") + f.get("type") + f.get("version");
        }
        if (!verify(merId, plain, f.get("chkValue"))) {
            return signed("002|" + value(merId) + "|");
        }
        if ("query".equals(kind)) {
            for (Pay p : m.pays) {
                if (p.merDate.equals(f.get("merDate")) && p.merSeqId.equals(f.get("merSeqId"))) {
                    return signed("000|" + p.merId + "|" + p.merDate + "|" + p.merSeqId + "|" + p.cpDate + "|" + p.cpSeqId
                            + "|" + p.openBank + "|" + p.cardNo + "|" + p.usrName + "|" + p.transAmt + "|0|" + p.prov
                            + "|" + p.city + "|" + p.purpose + "|" + p.stat + "|" + p.backDate + "|");
                }
            }
            return signed("001|" + merId + "|");
        } else if ("failure".equals(kind)) {
            List<String> rows = new ArrayList<String>();
            long total = 0;
            String stats = "," + value(f.get("stat")) + ",";
            for (Pay p : m.pays) {
                if (p.backDate.length() > 0 && stats.contains("," + p.stat + ",") && inRange(p.backDate, f)) {
                    rows.add(signed(p.merId + "|" + p.merDate + "|" + p.merSeqId + "|" + p.cardNo + "|" + p.usrName + "|"
                            + p.transAmt + "|" + p.backDate + "|" + p.infoBack + "|" + p.stat + "|"));
                    total += p.transAmt;
                }
            }
            if (rows.isEmpty()) {
                return signed("002|0|");
            }
            StringBuilder sb = new StringBuilder(signed("000|" + rows.size() + "|" + total + "|"));
            for (String r : rows) {
                sb.append("\r\n").append(r);
            }
            return sb.toString();
        } else if ("balance".equals(kind)) {
            return signed("000|" + merId + "|" + m.balance + "|");
        } else {
            StringBuilder rows = new StringBuilder();
            int n = 0;
            for (Deposit d : m.deposits) {
                if (d.type.equals(f.get("type")) && inRange(d.cpDate, f)) {
                    n++;
                    rows.append("\r\n").append(merId).append('|').append(d.cpDate).append('|').append(d.type).append('|')
                            .append(d.amount).append('|').append(d.note);
                }
            }
            return signed("000|" + value(f.get("type")) + "|" + n + "\r\n" + (rows.length() > 0 ? rows.substring(2) : ""));
        }
    }

    private String pay(Merchant m, Map<String, String> f) throws Exception {
        String[] required = {"merId", "merDate", "merSeqId", "cardNo", "usrName", "openBank", "prov", "city", "transAmt"};
        for (String k : required) {
            if (value(f.get(k)).length() == 0) {
                return refuse("0100");
            }
        }
        long amount;
        try {
            amount = Long.parseLong(f.get("transAmt"));
        } catch (NumberFormatException e) {
            return refuse("0100");
        }
        for (Pay p : m.pays) {
            if (p.merDate.equals(f.get("merDate")) && p.merSeqId.equals(f.get("merSeqId"))) {
                return refuse("0105");
            }
        }
        if (amount <= 0 || amount > m.balance) {
            return refuse("0103");
        }
        Pay p = new Pay();
        p.merId = f.get("merId");
        p.merDate = f.get("merDate");
        p.merSeqId = f.get("merSeqId");
        p.cpDate = today();
        p.cpSeqId = String.valueOf(100000 + ++cpSeq);
        p.cardNo = f.get("cardNo");
        p.usrName = f.get("usrName");
        p.openBank = f.get("openBank");
        p.prov = f.get("prov");
        p.city = f.get("city");
        p.purpose = value(f.get("purpose"));
        p.transAmt = amount;
        m.balance -= amount;
        if (luhn(p.cardNo)) {
            p.stat = "s";
        } else {
            // the bank returns it: the money goes back to the deposit
            p.stat = "6";
            p.backDate = p.cpDate;
            p.infoBack = "无效卡号";
            m.balance += amount;
        }
        m.pays.add(p);
        writeReconciliation(m);
        return signedPay("responseCode=0000&merId=" + p.merId + "&merDate=" + p.merDate + "&merSeqId=" + p.merSeqId
                + "&cpDate=" + p.cpDate + "&cpSeqId=" + p.cpSeqId + "&transAmt=" + p.transAmt + "&stat=" + p.stat
                + "&cardNo=" + p.cardNo);
    }

    /** recordTotal|amount|failTotal|failAmount|againRemit|againRemitAmount|againFail|againFailAmount| chk */
    private void writeReconciliation(Merchant m) throws Exception {
        String path = StubSettings.get("oldPathFile", null);
        if (path == null) {
            return;
        }
        long count = 0, amount = 0, failCount = 0, failAmount = 0;
        String day = today();
        for (Pay p : m.pays) {
            if (day.equals(p.cpDate)) {
                count++;
                amount += p.transAmt;
                if (p.backDate.length() > 0) {
                    failCount++;
                    failAmount += p.transAmt;
                }
            }
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        String text = signed(count + "|" + amount + "|" + failCount + "|" + failAmount + "|0|0|0|0|");
        Files.write(file.toPath(), text.getBytes(GBK));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private Merchant merchant(String merId) {
        String id = value(merId);
        Merchant m = merchants.get(id);
        if (m == null) {
            m = new Merchant();
            m.balance = openingDeposit;
            Deposit d = new Deposit();
            d.cpDate = today();
            d.type = "00";
            d.amount = openingDeposit;
            d.note = "备付金划入";
            m.deposits.add(d);
            merchants.put(id, m);
        }
        return m;
    }

    private boolean verify(String merId, String plain, String chkValue) {
        chinapay.PrivateKey key = new chinapay.PrivateKey();
        if (!key.buildKey(merId, 0, StubSettings.get(merId + ".chinapay.merkey.filepath", null))) {
            return false;
        }
        return new chinapay.SecureLink(key).verifyAuthToken(base64(plain), chkValue);
    }

    /** The text followed by the gateway's 256-character signature of it. */
    private String signed(String plain) {
        return plain + sign(plain);
    }

    private String signedPay(String plain) {
        return plain + "&chkValue=" + sign(plain);
    }

    private String refuse(String code) {
        return signedPay("responseCode=" + code);
    }

    private String sign(String plain) {
        chinapay.PrivateKey key = new chinapay.PrivateKey();
        if (!key.buildKey(GATEWAY_ID, 0, keyFile)) {
            throw new IllegalStateException("no gateway key in " + keyFile);
        }
        return new chinapay.SecureLink(key).Sign(base64(plain));
    }

    private static String base64(String plain) {
        // the same bytes the merchant's side signs and checks (the platform charset)
        return new String(chinapay.Base64.encode(plain.getBytes()));
    }

    private static boolean inRange(String day, Map<String, String> f) {
        String from = value(f.get("fromDate"));
        String to = value(f.get("toDate"));
        return (from.length() == 0 || day.compareTo(from) >= 0) && (to.length() == 0 || day.compareTo(to) <= 0);
    }

    private static boolean luhn(String cardNo) {
        if (!cardNo.matches("[0-9]{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> f = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                f.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), GBK));
            }
        }
        return f;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

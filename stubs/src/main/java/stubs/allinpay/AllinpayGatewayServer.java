// Stand-in for the Allinpay (AIPG) payment gateway, a small local HTTP server. It takes the
// signed XML messages that com.allinpay.XmlTools writes (POST, GBK), checks the signature with
// the merchant's certificate, records each pay and collection, and answers pay, query, balance,
// bill and bank-code requests from what it recorded, its answers signed with its own key.
// A merchant starts with an opening balance (allinpay.stub.openingBalance, in fen); a pay that
// the balance no longer covers is refused (3008), one without account is refused (3009).
// Start: java -cp <classpath> stubs.allinpay.AllinpayGatewayServer [port]   (default 18081)
package stubs.allinpay;

import com.allinpay.XmlTools;
import com.allinpay.security.CryptNoRestrict;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import stubs.StubSettings;

public class AllinpayGatewayServer {

    static final String GBK = "GBK";
    private static final Pattern SIGNED = Pattern.compile("<SIGNED_MSG>([^<]*)</SIGNED_MSG>");

    /** The bank branches the gateway knows (class code, branch, branch code, region). */
    private static final String[][] BRANCHES = {
        {"102", "工商银行北京分行营业部", "102100000030", "北京"},
        {"102", "工商银行上海分行营业部", "102290000017", "上海"},
        {"103", "农业银行北京分行营业部", "103100000026", "北京"},
        {"105", "建设银行北京分行营业部", "105100000017", "北京"},
        {"105", "建设银行广州分行营业部", "105581000018", "广州"},
        {"403", "邮政储蓄银行北京分行", "403100000004", "北京"},
    };

    /** One pay or collection as the gateway recorded it; amounts in fen. */
    static class Txn {
        String batchId, sn, trxDir, trxCode, submitTime, finTime, settDay;
        String accountNo, accountName, custUserId, remark, retCode, errMsg;
        long amount;

        boolean ok() {
            return "0000".equals(retCode);
        }
    }

    static class Merchant {
        long balance;
        String openedOn;
        final List<Txn> txns = new ArrayList<Txn>();
        final Set<String> reqSns = new HashSet<String>();
    }

    private final HttpServer server;
    private final Map<String, Merchant> merchants = new LinkedHashMap<String, Merchant>();
    private final String pfxPath = StubSettings.get("allinpay.stub.pfxPath", "stubs/keys/allinpay-gateway.p12");
    private final String pfxPassword = StubSettings.get("allinpay.stub.pfxPassword", "111111");
    private final String merchantCer = StubSettings.get("allinpay.stub.merchantCer", "stubs/keys/allinpay-merchant.cer");
    private final long openingBalance = Long.parseLong(StubSettings.get("allinpay.stub.openingBalance", "100000000"));

    public AllinpayGatewayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/aipg/ProcessServlet", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String answer;
                try {
                    answer = process(new String(readAll(ex.getRequestBody()), GBK));
                } catch (Exception e) {
                    reply(ex, 500, "text/plain", String.valueOf(e));
                    return;
                }
                reply(ex, 200, "text/xml; charset=GBK", answer);
            }
        });
        server.createContext("/aipg/SimpleBill", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                reply(ex, 200, "text/plain; charset=GBK", simpleBill(query(ex.getRequestURI().getRawQuery())));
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
        AllinpayGatewayServer s = new AllinpayGatewayServer(args.length > 0 ? Integer.parseInt(args[0]) : 18081);
        s.start();
        System.out.println("Allinpay gateway stand-in on http://localhost:" + s.getPort() + "/aipg/ProcessServlet");
    }

    // ---- messages ------------------------------------------------------------------------------

    synchronized String process(String xml) throws Exception {
        Document doc = parse(xml);
        Element root = doc.getRootElement();
        Element info = root.element("INFO");
        String trxCode = text(info, "TRX_CODE");
        String reqSn = text(info, "REQ_SN");
        StringBuilder body = new StringBuilder();
        String retCode;
        String errMsg;
        if (!verify(xml)) {
            retCode = "1106";
            errMsg = "签名验证错";
        } else {
            Element trx = null;
            for (Object o : root.elements()) {
                if (!"INFO".equals(((Element) o).getName())) {
                    trx = (Element) o;
                    break;
                }
            }
            String merchantId = text(info, "MERCHANT_ID");
            if (merchantId.length() == 0 && trx != null) {
                Element m = (Element) trx.selectSingleNode(".//MERCHANT_ID");
                merchantId = m == null ? "" : m.getText();
            }
            Merchant merchant = merchant(merchantId);
            String[] result = dispatch(code(trxCode), merchant, reqSn, trx, body);
            retCode = result[0];
            errMsg = result[1];
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"GBK\"?>\n<AIPG>\n<INFO>");
        el(out, "TRX_CODE", trxCode);
        el(out, "VERSION", text(info, "VERSION"));
        el(out, "DATA_TYPE", text(info, "DATA_TYPE"));
        el(out, "REQ_SN", reqSn);
        el(out, "RET_CODE", retCode);
        el(out, "ERR_MSG", errMsg);
        out.append(XmlTools.EMPTY_SIGN).append("</INFO>\n").append(body).append("</AIPG>\n");
        return XmlTools.signMsg(out.toString(), pfxPath, pfxPassword, false);
    }

    private String[] dispatch(String kind, Merchant merchant, String reqSn, Element trx, StringBuilder body)
            throws Exception {
        if ("BatchRepTrxCode".equals(kind) || "BatchRecCode".equals(kind)) {
            return batch(merchant, reqSn, trx, "BatchRecCode".equals(kind) ? "1" : "0", body);
        } else if ("SingleTranxCode".equals(kind) || "SingleTranxRecCode".equals(kind)) {
            return single(merchant, reqSn, trx, "SingleTranxRecCode".equals(kind) ? "1" : "0", body);
        } else if ("QueryTradeCode".equals(kind)) {
            List<Txn> found = find(merchant, text(trx, "QUERY_SN"), text(trx, "STATUS"), text(trx, "TYPE"),
                    text(trx, "START_DAY"), text(trx, "END_DAY"));
            body.append("<QTRANSRSP>\n");
            for (Txn t : found) {
                body.append("<QTDETAIL>");
                detail(body, t, false);
                body.append("</QTDETAIL>\n");
            }
            body.append("</QTRANSRSP>\n");
            return found.isEmpty() ? new String[] {"1002", "无此交易"} : new String[] {"0000", "处理完成"};
        } else if ("TranxDetailCode".equals(kind)) {
            List<Txn> found = find(merchant, text(trx, "QUERY_SN"), text(trx, "STATUS"), text(trx, "TYPE"),
                    text(trx, "STARTTIME"), text(trx, "ENDTIME"));
            body.append("<QTDRSP>");
            el(body, "PGTAG", "0");
            body.append("\n");
            for (Txn t : found) {
                body.append("<QTDRSPDETAIL>");
                detail(body, t, true);
                body.append("</QTDRSPDETAIL>\n");
            }
            body.append("</QTDRSP>\n");
            return found.isEmpty() ? new String[] {"1002", "无此交易"} : new String[] {"0000", "处理完成"};
        } else if ("AHisQueryTrxCode".equals(kind)) {
            return balance(merchant, trx, body);
        } else if ("BillDownTrxCode".equals(kind)) {
            List<Txn> found = find(merchant, "", text(trx, "STATUS"), text(trx, "TYPE"), text(trx, "START_DAY"),
                    text(trx, "END_DAY"));
            el(body, "CONTENT", pack(bill(found, "1".equals(text(trx, "CONTFEE")))));
            body.append("\n");
            return new String[] {"0000", "处理完成"};
        } else if ("NetBankCodeTrxCode".equals(kind)) {
            el(body, "CONTENT", pack(bankCodes(text(trx, "BANKCODE"))));
            body.append("\n");
            return new String[] {"0000", "处理完成"};
        } else if ("SignCode".equals(kind) || "SignQueryCode".equals(kind) || "SignQueryNewCode".equals(kind)
                || "TransNoticCode".equals(kind)) {
            return new String[] {"0000", "处理完成"};
        }
        return new String[] {"1000", "报文内容检查错或者处理错"};
    }

    private String[] batch(Merchant merchant, String reqSn, Element trx, String dir, StringBuilder body) {
        if (trx == null || trx.element("TRANS_SUM") == null) {
            return new String[] {"1001", "报文解释错"};
        }
        if (!merchant.reqSns.add(reqSn)) {
            return new String[] {"1000", "报文内容检查错或者处理错: REQ_SN " + reqSn + " 已存在"};
        }
        Element sum = trx.element("TRANS_SUM");
        List<Element> details = new ArrayList<Element>();
        Element list = trx.element("TRANS_DETAILS");
        if (list != null) {
            for (Object o : list.elements()) {
                details.add((Element) o);
            }
        }
        long total = 0;
        try {
            for (Element d : details) {
                total += Long.parseLong(text(d, "AMOUNT"));
            }
            if (Long.parseLong(text(sum, "TOTAL_ITEM")) != details.size()) {
                merchant.reqSns.remove(reqSn);
                return new String[] {"1104", "汇总笔数和明细笔数不等"};
            }
            if (Long.parseLong(text(sum, "TOTAL_SUM")) != total) {
                merchant.reqSns.remove(reqSn);
                return new String[] {"1103", "汇总与明细金额不等"};
            }
        } catch (NumberFormatException e) {
            merchant.reqSns.remove(reqSn);
            return new String[] {"1101", "金额格式有问题"};
        }
        body.append("<BODY>\n<RET_DETAILS>\n");
        int refused = 0;
        for (Element d : details) {
            Txn t = record(merchant, reqSn, text(d, "SN"), dir, text(sum, "BUSINESS_CODE"), text(sum, "SUBMIT_TIME"),
                    text(d, "ACCOUNT_NO"), text(d, "ACCOUNT_NAME"), text(d, "CUST_USERID"), text(d, "AMOUNT"));
            if (!t.ok()) {
                refused++;
            }
            body.append("<RET_DETAIL>");
            el(body, "SN", t.sn);
            el(body, "RET_CODE", t.retCode);
            el(body, "ERR_MSG", t.errMsg);
            body.append("</RET_DETAIL>\n");
        }
        body.append("</RET_DETAILS>\n</BODY>\n");
        if (refused == details.size() && refused > 0) {
            return new String[] {"1999", "本批交易已经全部失败"};
        }
        return new String[] {"0000", "处理完成"};
    }

    private String[] single(Merchant merchant, String reqSn, Element trx, String dir, StringBuilder body) {
        if (trx == null) {
            return new String[] {"1001", "报文解释错"};
        }
        if (!merchant.reqSns.add(reqSn)) {
            return new String[] {"1000", "报文内容检查错或者处理错: REQ_SN " + reqSn + " 已存在"};
        }
        Txn t = record(merchant, reqSn, "0", dir, text(trx, "BUSINESS_CODE"), text(trx, "SUBMIT_TIME"),
                text(trx, "ACCOUNT_NO"), text(trx, "ACCOUNT_NAME"), text(trx, "CUST_USERID"), text(trx, "AMOUNT"));
        body.append("<TRANSRET>");
        el(body, "RET_CODE", t.retCode);
        el(body, "SETTLE_DAY", t.settDay);
        el(body, "ERR_MSG", t.errMsg);
        body.append("</TRANSRET>\n");
        return new String[] {"0000", "处理完成"};
    }

    private Txn record(Merchant merchant, String batchId, String sn, String dir, String trxCode, String submitTime,
            String accountNo, String accountName, String custUserId, String amount) {
        Txn t = new Txn();
        Date now = new Date();
        t.batchId = batchId;
        t.sn = sn;
        t.trxDir = dir;
        t.trxCode = trxCode;
        t.finTime = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        t.submitTime = submitTime.length() > 0 ? submitTime : t.finTime;
        t.settDay = new SimpleDateFormat("yyyyMMdd").format(now);
        t.accountNo = accountNo;
        t.accountName = accountName;
        t.custUserId = custUserId;
        t.remark = "";
        try {
            t.amount = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            t.amount = 0;
        }
        if (t.amount <= 0) {
            t.retCode = "3014";
            t.errMsg = "原始金额不正确";
        } else if (accountNo.length() == 0 || accountName.length() == 0) {
            t.retCode = "3009";
            t.errMsg = "无此账户";
        } else if ("0".equals(dir) && t.amount > merchant.balance) {
            t.retCode = "3008";
            t.errMsg = "余额不足";
        } else {
            t.retCode = "0000";
            t.errMsg = "处理成功";
            merchant.balance += "0".equals(dir) ? -t.amount : t.amount;
        }
        merchant.txns.add(t);
        return t;
    }

    /**
     * The recorded transactions of a batch (querySn), or of a time range when no batch is named.
     * status: 0 successful ones, 1 failed ones, other or empty all. type: 0 the range applies to
     * the submit time, otherwise to the finish time. Times are yyyyMMdd[HHmmss].
     */
    private List<Txn> find(Merchant merchant, String querySn, String status, String type, String from, String to) {
        List<Txn> out = new ArrayList<Txn>();
        for (Txn t : merchant.txns) {
            if (querySn.length() > 0) {
                if (!querySn.equals(t.batchId)) {
                    continue;
                }
            } else {
                String time = "0".equals(type) ? t.submitTime : t.finTime;
                if (from.length() > 0 && time.compareTo(pad(from, "000000")) < 0
                        || to.length() > 0 && time.compareTo(pad(to, "235959")) > 0) {
                    continue;
                }
            }
            if ("0".equals(status) && !t.ok() || "1".equals(status) && t.ok()) {
                continue;
            }
            out.add(t);
        }
        return out;
    }

    private static String pad(String day, String clock) {
        return day.length() == 8 ? day + clock : day;
    }

    private void detail(StringBuilder body, Txn t, boolean withCode) {
        el(body, "BATCHID", t.batchId);
        el(body, "SN", t.sn);
        el(body, "TRXDIR", t.trxDir);
        if (withCode) {
            el(body, "TRXCODE", t.trxCode);
        }
        el(body, "SETTDAY", t.settDay);
        el(body, "FINTIME", t.finTime);
        el(body, "SUBMITTIME", t.submitTime);
        el(body, "ACCOUNT_NO", t.accountNo);
        el(body, "ACCOUNT_NAME", t.accountName);
        el(body, "AMOUNT", String.valueOf(t.amount));
        el(body, "CUST_USERID", t.custUserId);
        el(body, "REMARK", t.remark);
        el(body, "RET_CODE", t.retCode);
        el(body, "ERR_MSG", t.errMsg);
    }

    /** One balance node a day from STARTDAY to ENDDAY (yyyyMMdd), from the opening balance and the successful transactions. */
    private String[] balance(Merchant merchant, Element trx, StringBuilder body) throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        day.setLenient(false);
        String today = day.format(new Date());
        String start = text(trx, "STARTDAY").length() > 0 ? text(trx, "STARTDAY") : today;
        String end = text(trx, "ENDDAY").length() > 0 ? text(trx, "ENDDAY") : today;
        Date d;
        Date last;
        try {
            d = day.parse(start);
            last = day.parse(end);
        } catch (java.text.ParseException e) {
            return new String[] {"1000", "报文内容检查错或者处理错: 日期格式"};
        }
        body.append("<AHQUERYREP>");
        el(body, "ACCTNO", text(trx, "ACCTNO"));
        body.append("\n");
        for (int n = 0; !d.after(last) && n < 366; n++) {
            String p = day.format(d);
            long opening = balanceOn(merchant, p, false);
            long closing = balanceOn(merchant, p, true);
            body.append("<BALNODE>");
            el(body, "PERIODDAY", p);
            el(body, "BALANCE", String.valueOf(closing));
            el(body, "OPENINGBAL", String.valueOf(opening));
            el(body, "CLOSINGBAL", String.valueOf(closing));
            body.append("</BALNODE>\n");
            d = new Date(d.getTime() + 24L * 3600 * 1000);
        }
        body.append("</AHQUERYREP>\n");
        return new String[] {"0000", "处理完成"};
    }

    /** The balance at the start (or the end, withDay) of the day. */
    private long balanceOn(Merchant merchant, String day, boolean withDay) {
        if (day.compareTo(merchant.openedOn) < 0 || !withDay && day.equals(merchant.openedOn)) {
            return 0;
        }
        long b = openingBalance;
        for (Txn t : merchant.txns) {
            int c = t.settDay.compareTo(day);
            if (t.ok() && (c < 0 || withDay && c == 0)) {
                b += "0".equals(t.trxDir) ? -t.amount : t.amount;
            }
        }
        return b;
    }

    private String bill(List<Txn> txns, boolean withFee) {
        long collCount = 0, collAmt = 0, payCount = 0, payAmt = 0;
        StringBuilder lines = new StringBuilder();
        for (Txn t : txns) {
            if ("1".equals(t.trxDir)) {
                collCount++;
                collAmt += t.amount;
            } else {
                payCount++;
                payAmt += t.amount;
            }
            lines.append('\n').append(t.batchId).append(' ').append(t.sn).append(' ').append(t.trxDir)
                    .append(' ').append(t.ok() ? "0" : "1").append(' ').append(t.amount).append(' ')
                    .append(t.accountNo).append(' ').append(t.finTime).append(' ').append(t.settDay);
            if (withFee) {
                lines.append(' ').append(t.custUserId.length() > 0 ? t.custUserId : "-").append(" 0");
            } else if (t.custUserId.length() > 0) {
                lines.append(' ').append(t.custUserId);
            }
        }
        return "PDS 1.0 " + collCount + " " + collAmt + " " + payCount + " " + payAmt + lines;
    }

    private String bankCodes(String bankCode) {
        StringBuilder lines = new StringBuilder();
        int n = 0;
        for (String[] b : BRANCHES) {
            if (bankCode.length() == 0 || bankCode.equals(b[0])) {
                n++;
                lines.append('\n').append(n).append(' ').append(b[0]).append(' ').append(b[1]).append(' ')
                        .append(b[2]).append(' ').append(b[3]);
            }
        }
        return "NETBANK 1.0 " + n + lines;
    }

    /** The bill of a settlement day, asked for with SETTDAY, REQTIME, MERID and SIGN in the URL. */
    synchronized String simpleBill(Map<String, String> q) {
        String settDay = value(q.get("SETTDAY"));
        String plain = settDay + "|" + value(q.get("REQTIME")) + "|" + value(q.get("MERID"));
        try {
            if (!new CryptNoRestrict(GBK).VerifyMsg(value(q.get("SIGN")), plain, merchantCer)) {
                return "ERROR 签名验证错";
            }
        } catch (Exception e) {
            return "ERROR " + e;
        }
        List<Txn> found = new ArrayList<Txn>();
        for (Txn t : merchant(value(q.get("MERID"))).txns) {
            if (t.settDay.equals(settDay)) {
                found.add(t);
            }
        }
        return bill(found, false);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private Merchant merchant(String id) {
        Merchant m = merchants.get(id);
        if (m == null) {
            m = new Merchant();
            m.balance = openingBalance;
            m.openedOn = new SimpleDateFormat("yyyyMMdd").format(new Date());
            merchants.put(id, m);
        }
        return m;
    }

    private String code(String trxCode) {
        String[] keys = {"BatchRepTrxCode", "BatchRecCode", "SingleTranxCode", "SingleTranxRecCode", "QueryTradeCode",
            "TranxDetailCode", "AHisQueryTrxCode", "BillDownTrxCode", "NetBankCodeTrxCode", "SignCode", "SignQueryCode",
            "SignQueryNewCode", "TransNoticCode"};
        for (String k : keys) {
            if (trxCode.equals(StubSettings.get(k, null))) {
                return k;
            }
        }
        return "";
    }

    private boolean verify(String xml) throws Exception {
        Matcher m = SIGNED.matcher(xml);
        if (!m.find()) {
            return false;
        }
        String unsigned = xml.substring(0, m.start()) + XmlTools.EMPTY_SIGN + xml.substring(m.end());
        return new CryptNoRestrict(GBK).VerifyMsg(m.group(1), unsigned, merchantCer);
    }

    private static Document parse(String xml) throws Exception {
        SAXReader reader = new SAXReader();
        reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return reader.read(new StringReader(xml));
    }

    private static String text(Element parent, String name) {
        if (parent == null) {
            return "";
        }
        Element e = parent.element(name);
        return e == null ? "" : e.getTextTrim();
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    private static void el(StringBuilder sb, String name, String value) {
        sb.append('<').append(name).append('>');
        String v = value == null ? "" : value;
        sb.append(v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        sb.append("</").append(name).append('>');
    }

    private static String pack(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(bytes);
        gz.write(text.getBytes(GBK));
        gz.close();
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), GBK));
                }
            }
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(GBK);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

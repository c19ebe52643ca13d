package com.sylarix.allinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allinpay.XmlTools;
import com.sylarix.allinpay.dto.BatchRepPayDto;
import com.sylarix.allinpay.dto.TransDetailsDto;
import com.sylarix.allinpay.dto.TransSumDto;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.allinpay.tool.AllinPayLogger;
import com.sylarix.test.WebAppServer;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Allinpay screens and the gateway's notifications, through the web application. */
public class AllinpayWebTest {

    private static final String COM = GatewayStandIns.COM;
    /**
     * Formatted as yyyy-MM-dd for the date fields of the pages. The balance test also looks for
     * the same day with the dashes removed.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private static String batch;

    @BeforeClass
    public static void payOneBatch() throws Exception {
        GatewayStandIns.start();
        WebAppServer.start();
        BatchRepPayDto req = new BatchRepPayDto();
        batch = "W" + System.nanoTime();
        req.setReqSN(batch);
        req.setComcode(COM);
        TransSumDto sum = new TransSumDto();
        sum.setBusinessCode("09900");
        sum.setTotalItem("1");
        sum.setTotalSum("5000");
        sum.setSubmitTime(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        TransDetailsDto d = new TransDetailsDto();
        d.setSN("0001");
        d.setAccountName("赵六");
        d.setAccountNo("6227001122334455");
        d.setAmount("5000");
        List<TransDetailsDto> details = new ArrayList<TransDetailsDto>();
        details.add(d);
        req.setTransSumDto(sum);
        req.setTransDetailsDtos(details);
        // The whole setup fails unless the gateway accepts the batch with code 0000, and every
        // page test relies on that.
        assertEquals("0000", new TranxServiceImpl().batchRepPay(req).getRetCode());
    }

    /** Opens the gateway menu's page of the action and submits its form, typing the given values into its empty fields. */
    private static String page(String action, String... typed) throws Exception {
        // The typed arguments alternate field name and value, for example strPayRefUnit and then
        // COM.
        String answer = WebAppServer.submit(WebAppServer.request("/allinpay/" + action + ".jsp", null), "<form", typed);
        assertTrue(answer, answer.startsWith("200"));
        return answer;
    }

    private static byte[] post(String path, String contentType, byte[] body) throws Exception {
        // start is called here for the base address it returns, which the path is appended to.
        HttpURLConnection c = (HttpURLConnection) new URL(WebAppServer.start() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        OutputStream out = c.getOutputStream();
        out.write(body);
        out.close();
        // A non-200 status fails the test before any body is read.
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream. The > 0 condition ends the loop there, and
        // also on a zero-length read.
        for (int n; (n = in.read(buf)) > 0;) {
            b.write(buf, 0, n);
        }
        in.close();
        return b.toByteArray();
    }

    /** The notice as the gateway sends it: signed with the gateway's key. */
    private static byte[] signed(String xml) throws Exception {
        // Signs the XML with the gateway's key file and password, then encodes it as GBK to match
        // the encoding the XML declares.
        return XmlTools.signMsg(xml, "stubs/keys/allinpay-gateway.p12", "111111", false).getBytes("GBK");
    }

    private static String notice(String path, String form) throws Exception {
        return new String(post(path, "application/x-www-form-urlencoded", form.getBytes("UTF-8")), "UTF-8");
    }

    /**
     * Returns the single number from a COUNT(*) query. The data source is the one named by the
     * PAYMENTDATASOURCE setting.
     */
    private static int rows(String sql) throws Exception {
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            ResultSet rs = pool.query(sql);
            rs.next();
            int n = rs.getInt(1);
            rs.close();
            return n;
        } finally {
            pool.close();
        }
    }

    @Test
    public void balancePageShowsTodaysNode() throws Exception {
        String answer = page("ahQuery", "strPayRefUnit", COM, "merchantID", "200000000000001", "acctNo", "200000000000001", "startDay", TODAY, "endDay", TODAY);
        // The node date shows as yyyyMMdd, which is why the dashes are stripped from TODAY.
        assertTrue(answer, answer.contains(TODAY.replace("-", "")) && answer.contains("处理完成 表示最终成功"));
    }

    @Test
    public void tradeQueryPageShowsTheBatch() throws Exception {
        String answer = page("queryTrade", "strPayRefUnit", COM, "merchantID", "200000000000001", "querySN", batch);
        // Both values come from the one detail paid in payOneBatch.
        assertTrue(answer, answer.contains("赵六") && answer.contains("6227001122334455"));
    }

    @Test
    public void detailQueryPageShowsTheBatch() throws Exception {
        String answer = page("tranxDetail", "strPayRefUnit", COM, "merchantID", "200000000000001", "querySN", batch, "pgtag", "0");
        // 09900 is the business code set on that batch's sum.
        assertTrue(answer, answer.contains("赵六") && answer.contains("09900"));
    }

    @Test
    public void billPageListsTheDaysTransactions() throws Exception {
        String answer = page("billDown", "strPayRefUnit", COM, "merchantID", "200000000000001", "contfee", "1", "startDay", TODAY, "endDay", TODAY);
        assertTrue(answer, answer.contains(batch) && answer.contains("PDS"));
    }

    @Test
    public void simpleBillIsAskedForSigned() throws Exception {
        // This test makes no check beyond the 200 status that page already asserts.
        page("simpleBill", "strPayRefUnit", COM, "SETTDAY", TODAY.replace("-", ""), "CONTFEE", "0");
    }

    @Test
    public void bankCodesComeAsExcelFile() throws Exception {
        // Posted directly because the answer is an Excel file rather than a page.
        byte[] xls = post("/allinpay/netBankCode.do", "application/x-www-form-urlencoded",
                ("strPayRefUnit=" + COM + "&bankCode=105").getBytes("UTF-8"));
        Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
        // jxl counts columns and rows from zero, so getCell(1, 1) is column 1 of the second row.
        // Three rows are expected, with bank code 105 in that cell.
        assertEquals(3, sheet.getRows());
        assertEquals("105", sheet.getCell(1, 1).getContents());
        assertEquals("105581000018", sheet.getCell(3, 2).getContents());
    }

    @Test
    public void transactionNoticeIsStored() throws Exception {
        String sn = "N" + System.nanoTime();
        // SIGNED_MSG is left empty in the XML, and signing fills it in.
        String xml = "<?xml version=\"1.0\" encoding=\"GBK\"?><AIPG><INFO><TRX_CODE>160001</TRX_CODE><VERSION>03</VERSION>"
                + "<DATA_TYPE>2</DATA_TYPE><REQ_SN>" + sn + "</REQ_SN><ERR_MSG>处理成功</ERR_MSG><SIGNED_MSG></SIGNED_MSG></INFO>"
                + "<NOTIFY><NOTIFY_SN>" + sn + "-1</NOTIFY_SN></NOTIFY></AIPG>";
        post("/allinpay/TransNotic", "text/xml", signed(xml));
        // The notice is stored once, under both its REQ_SN and its NOTIFY_SN.
        assertEquals(1, rows("SELECT COUNT(*) FROM PrpJTransNotic WHERE reqSN = '" + sn + "' AND notifySN = '" + sn + "-1'"));
        // the signing notice is acknowledged by a signed message to the gateway, which takes it
        final List<String> log = new ArrayList<String>();
        // Collects the rendered messages of AllinPayLogger's logger while the SignNotic post runs,
        // and is removed again right after that post.
        AppenderSkeleton appender = new AppenderSkeleton() {
            protected void append(LoggingEvent e) {
                log.add(e.getRenderedMessage());
            }
            public void close() {
            }
            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getLogger(AllinPayLogger.class).addAppender(appender);
        // The same XML, unsigned, with an NSIGNREQ block inserted before NOTIFY.
        post("/allinpay/SignNotic", "text/xml", xml.replace("<NOTIFY>", "<NSIGNREQ><QSDETAIL><ACCT>1</ACCT></QSDETAIL></NSIGNREQ><NOTIFY>")
                .getBytes("GBK"));
        Logger.getLogger(AllinPayLogger.class).removeAppender(appender);
        // Exactly two messages are expected, and the second must be a reply carrying TRX_CODE
        // 160001 and RET_CODE 0000.
        assertTrue(log.toString(), log.size() == 2 && log.get(1).contains("<TRX_CODE>160001</TRX_CODE>")
                && log.get(1).contains("<RET_CODE>0000</RET_CODE>"));
    }

    @Test
    public void transactionNoticeIsAnsweredAndRefusedWhenAltered() throws Exception {
        String sn = "A" + System.nanoTime();
        String xml = "<?xml version=\"1.0\" encoding=\"GBK\"?><AIPG><INFO><TRX_CODE>160001</TRX_CODE><VERSION>03</VERSION>"
                + "<DATA_TYPE>2</DATA_TYPE><REQ_SN>" + sn + "</REQ_SN><SIGNED_MSG></SIGNED_MSG></INFO><NOTIFY><NOTIFY_SN>1</NOTIFY_SN></NOTIFY></AIPG>";
        // A correctly signed notice is answered with SUCCESS.
        assertEquals("SUCCESS", new String(post("/allinpay/TransNotic", "text/xml", signed(xml)), "UTF-8"));
        // the same notice with another REQ_SN than the gateway signed
        byte[] altered = new String(signed(xml), "GBK").replace(sn, sn + "x").getBytes("GBK");
        assertEquals("ERROR", new String(post("/allinpay/TransNotic", "text/xml", altered), "UTF-8"));
        assertEquals(0, rows("SELECT COUNT(*) FROM PrpJTransNotic WHERE reqSN = '" + sn + "x'"));
    }

    @Test
    public void refundNoticeKeepsItsPoundage() throws Exception {
        String b = "P" + System.nanoTime();
        // The service path answers with an empty body, and the stored row keeps the POUNDAGE value
        // of 2.
        assertEquals("", notice("/allinpay/service/RefTicketNotice", "ACCOUNT_NO=6227001122334455&AMOUNT=50.00&SETTDAY=20260101"
                + "&FINTIME=20260101120000&SUBMITTIME=20260101110000&SN=0001&USERCODE=u1&SIGN=abc&POUNDAGE=2&BATCHID=" + b));
        assertEquals(1, rows("SELECT COUNT(*) FROM PrpJRefundNotice WHERE batchId = '" + b + "' AND poundage = 2"));
    }

    @Test
    public void successfulTransactionNoticeIsStoredWhenComplete() throws Exception {
        String form = "ACCOUNT_NO=6227001122334455&AMOUNT=5000&SETTDAY=20260101&FINTIME=20260101120000"
                + "&SUBMITTIME=20260101110000&BATCHID=" + batch + "&SN=0001&USERCODE=u1&POUNDAGE=0";
        // Without SIGN the notice is refused. With SIGN it is answered with the literal compared
        // here and stored under the batch.
        assertEquals("ERROR", notice("/allinpay/SusTranNotic", form));
        assertEquals("SUSSESS", notice("/allinpay/SusTranNotic", form + "&SIGN=abc"));
        assertEquals(1, rows("SELECT COUNT(*) FROM PrpJSusTranNotic WHERE batchId = '" + batch + "'"));
    }

    @Test
    public void refundNoticesAreStored() throws Exception {
        String b1 = "R" + System.nanoTime();
        String form = "ACCOUNT_NO=6227001122334455&AMOUNT=50.00&SETTDAY=20260101&FINTIME=20260101120000"
                + "&SUBMITTIME=20260101110000&SN=0001&USERCODE=u1&SIGN=abc&BATCHID=";
        // The plain path accepts b1. The service path refuses b1x without POUNDAGE and answers
        // with an empty body once POUNDAGE is present, and two rows are expected under the b1
        // prefix.
        assertEquals("SUCCESS", notice("/allinpay/RefTicketNotice", form + b1));
        assertEquals("ERROR", notice("/allinpay/service/RefTicketNotice", form + b1 + "x"));
        assertEquals("", notice("/allinpay/service/RefTicketNotice", form + b1 + "x&POUNDAGE=2"));
        assertEquals(2, rows("SELECT COUNT(*) FROM PrpJRefundNotice WHERE batchId LIKE '" + b1 + "%'"));
    }

    @Test
    public void agreementNoticesAreAcknowledged() throws Exception {
        String form = "CUSID=c1&ACCTNO=6227001122334455&ACCTNAME=n&BANKCODE=105&STATUS=1&SIGNTIME=20260101120000";
        // Both agreement endpoints refuse a form without SIGN and acknowledge one that has it.
        assertEquals("ERROR", notice("/allinpay/RelInfoNotic", form));
        assertEquals("SUSSESS", notice("/allinpay/RelInfoNotic", form + "&SIGN=abc"));
        assertEquals("SUSSESS", notice("/allinpay/SignInfoNotic", form + "&SIGN=abc"));
    }
}

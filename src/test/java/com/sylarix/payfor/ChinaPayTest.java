package com.sylarix.payfor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.allinpay.GatewayStandIns;
import com.sylarix.payfor.FailureTradeQuery.BLBankPayBackTrade;
import com.sylarix.payfor.dto.SinPayReq;
import com.sylarix.payfor.dto.SinPayRes;
import com.sylarix.payfor.genMerSeqId.BLgenMerSeqID;
import com.sylarix.payfor.sinpay.BLThirdPayAndSinPayResult;
import com.sylarix.payfor.until.ResInforValidateTool;
import com.sylarix.test.WebAppServer;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.net.URLEncoder;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/** The ChinaPay single pay, its queries and the reconciliation, against the gateway stand-in. */
public class ChinaPayTest {

    private static final String MERID = GatewayStandIns.CHINAPAY_MERID;
    /**
     * Sent with every page request alongside the merchant id.
     */
    private static final String VERSION = "20090501";
    private static final Date NOW = new Date();
    /**
     * DAY is unpadded (year-month-day without leading zeros) as the query pages and the
     * reconciliation file path take it. YMD is the eight-digit form. Both are fixed at class load,
     * so a run across midnight keeps the earlier day.
     */
    private static final String DAY = new SimpleDateFormat("yyyy-M-d").format(NOW);
    private static final String YMD = new SimpleDateFormat("yyyyMMdd").format(NOW);
    /** passes the Luhn check: paid; the second one fails it: the bank returns the pay */
    private static final String GOOD_CARD = "6222020200112233446";
    /**
     * Differs from GOOD_CARD only in the last digit, the Luhn check digit.
     */
    private static final String BAD_CARD = "6222020200112233442";

    @BeforeClass
    public static void gateways() throws Exception {
        GatewayStandIns.start();
        WebAppServer.start();
    }

    /**
     * Pays with a default payee name; the overload lets a test choose one.
     */
    private static SinPayRes pay(String cardNo, long fen) throws Exception {
        return pay(cardNo, fen, "钱七");
    }

    private static SinPayRes pay(String cardNo, long fen, String usrName) throws Exception {
        SinPayReq req = new SinPayReq();
        String merSeqId = new BLgenMerSeqID().merSeqId(GatewayStandIns.COM);
        req.setMerId(MERID);
        req.setMerDate(merSeqId.substring(2, 10));
        req.setMerSeqId(merSeqId);
        req.setCardNo(cardNo);
        req.setUsrName(usrName);
        req.setOpenBank("中国工商银行");
        req.setProv("北京");
        req.setCity("北京");
        // The amount is in fen: 12300 fen is 123.00 yuan.
        req.setTransAmt(String.valueOf(fen));
        req.setPurpose("理赔");
        req.setSubBank("");
        req.setFlag("00");
        return new BLThirdPayAndSinPayResult().SinPay(req);
    }

    /**
     * Puts merId and version in front of the test's own fields. It asserts the answer starts with
     * status 200, so a failing page fails the test with its body as the message.
     */
    private static String page(String action, String form) throws Exception {
        String answer = WebAppServer.request("/allinpay/" + action + ".do", "merId=" + MERID + "&version=" + VERSION + "&" + form);
        assertTrue(answer, answer.startsWith("200"));
        return answer;
    }

    /**
     * Opens the data source named by the PAYMENTDATASOURCE setting rather than a fixed name.
     */
    private static void sql(String sql) throws Exception {
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            pool.executeUpdate(sql);
        } finally {
            pool.close();
        }
    }

    /**
     * Returns null when the query finds no row, so callers can compare it directly.
     */
    private static String one(String sql) throws Exception {
        DbPool pool = new DbPool();
        pool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            ResultSet rs = pool.query(sql);
            String s = rs.next() ? rs.getString(1) : null;
            rs.close();
            return s;
        } finally {
            pool.close();
        }
    }

    @Test
    public void payAndItsFailure() throws Exception {
        // 12300 fen is paid with stat s. 100000000000 fen, one billion yuan, exceeds the
        // merchant's deposit and is refused with 0103.
        SinPayRes ok = pay(GOOD_CARD, 12300);
        assertEquals("0000", ok.getResponseCode());
        assertEquals("交易成功", ok.getMessage());
        assertEquals("s", ok.getStat());
        SinPayRes refused = pay(GOOD_CARD, 100000000000L);
        assertEquals("0103", refused.getResponseCode());
        assertEquals("商户备付金账户金额不足", refused.getMessage());
    }

    @Test
    public void payScreen() throws Exception {
        // The same serial and form are posted twice; the second post must not produce a pay
        // response.
        String merSeqId = new BLgenMerSeqID().merSeqId(GatewayStandIns.COM);
        String form = "merDate=" + YMD + "&merSeqId=" + merSeqId + "&cardNo=" + GOOD_CARD + "&usrName="
                + URLEncoder.encode("孙八", "UTF-8") + "&openBank=" + URLEncoder.encode("中国银行", "UTF-8")
                + "&prov=x&city=y&transAmt=100&purpose=p&subBank=&flag=00";
        String answer = page("sinPay", form);
        assertTrue(answer, answer.contains("sinPayRes") && answer.contains(merSeqId) && answer.contains("0000"));
        answer = page("sinPay", form);
        // Looks for the element name with its angle brackets, not the bare word the first check
        // used.
        assertTrue("a second pay with the same serial is refused (0105): " + answer, !answer.contains(">sinPayRes<"));
    }

    @Test
    public void balanceFallsByWhatWasPaid() throws Exception {
        String before = page("balanceQuery", "");
        assertTrue(before, before.contains("balanceQueryRes"));
        pay(GOOD_CARD, 100);
        // Pulls merAmt out of the page's table. (?s) lets .* cross line breaks. If the row were
        // missing, replaceAll would return the whole page and BigDecimal would throw.
        String merAmt = before.replaceAll("(?s).*<th>merAmt</th><td>([0-9.]+)</td>.*", "$1");
        String after = page("balanceQuery", "");
        // 100 fen is 1.00. BigDecimal keeps the larger scale, so 500.00 minus 1.00 gives 499.00,
        // matching the page's two decimals.
        String expected = new java.math.BigDecimal(merAmt).subtract(new java.math.BigDecimal("1.00")).toPlainString();
        assertTrue(expected + " in " + after, after.contains("<th>merAmt</th><td>" + expected + "</td>"));
    }

    @Test
    public void depositDetailShowsTheMoneyPaidIn() throws Exception {
        // A one-fen pay puts traffic on the day before the deposit detail is queried.
        pay(GOOD_CARD, 1);
        String answer = page("depositDetailQuery", "fromDate=" + DAY + "&toDate=" + DAY + "&type=00");
        assertTrue(answer, answer.contains("直接划入") && answer.contains("1000000.00"));
    }

    @Test
    public void returnedPayIsListedAndStored() throws Exception {
        // A returned pay has stat 6; the failure query below asks for types 6 and 9 together.
        SinPayRes back = pay(BAD_CARD, 4500);
        assertEquals("6", back.getStat());
        // A name with an apostrophe checks that the stored usrname survives the SQL that writes it
        // and reads back unchanged.
        SinPayRes named = pay(BAD_CARD, 4600, "O'Brien");
        String answer = page("failureTradeQuery", "fromDate=" + DAY + "&toDate=" + DAY + "&type=6,9");
        assertTrue(answer, answer.contains(back.getMerSeqId()) && answer.contains("银行已退单") && answer.contains("无效卡号"));

        // Stores the day's returned pays in prpjbatchBackTrade. The 4500 fen pay reads back as
        // 45.00.
        BLBankPayBackTrade.failureTradeQuery(YMD, MERID);
        assertEquals("45.00", one("SELECT transamt FROM prpjbatchBackTrade WHERE merseqid = '" + back.getMerSeqId() + "'"));
        assertEquals("O'Brien", one("SELECT usrname FROM prpjbatchBackTrade WHERE merseqid = '" + named.getMerSeqId() + "'"));
    }

    @Test
    public void paidPackQueryShowsTheGatewaysState() throws Exception {
        SinPayRes ok = pay(GOOD_CARD, 700);
        // nanoTime gives each run a new pack number, so the inserted row does not clash with
        // earlier runs.
        String packNo = "P" + System.nanoTime();
        sql("INSERT INTO PrpJpackDetail (PackNo, LogNo, MerSeqId, ApproveFlag, BankAccount, Receiverfullname, PayRefFee)"
                + " VALUES ('" + packNo + "', '1', '" + ok.getMerSeqId() + "', '4', '" + GOOD_CARD + "', '钱七', 7)");
        String answer = page("sinPayQuery", "packNo=" + packNo);
        // The pack row's fee of 7 is shown as 7.00 next to the gateway's state for that serial.
        assertTrue(answer, answer.contains(ok.getMerSeqId()) && answer.contains("成功的交易") && answer.contains("7.00"));
    }

    @Test
    public void reconciliationFileIsFiledAndRead() throws Exception {
        pay(GOOD_CARD, 200);
        String answer = page("reconcilia", "recDate=" + DAY);
        assertTrue(answer, answer.contains("reconciliaRes") && answer.contains("recordTotal"));
        String[] ymd = DAY.split("-");
        // The file is filed under year, month and day directories, named with the unpadded day.
        assertTrue(new java.io.File("target/test-chinapay/reconcilia/" + ymd[0] + "/" + ymd[1] + "/" + ymd[2] + "/" + DAY + ".txt").isFile());
    }

    @Test
    public void gatewaySignatureIsChecked() throws Exception {
        // Signs the Base64 form of the plain text with the gateway key. verifySignature must
        // accept it and reject the same text with the amount field changed.
        String plain = "000|" + MERID + "|100|";
        chinapay.PrivateKey key = new chinapay.PrivateKey();
        key.buildKey("999999999999999", 0, "stubs/keys/chinapay-gateway.key");
        String chk = new chinapay.SecureLink(key).Sign(new String(chinapay.Base64.encode(plain.getBytes())));
        // The signature comes back as a 256-character string.
        assertEquals(256, chk.length());
        assertTrue(ResInforValidateTool.verifySignature(plain, chk));
        assertTrue(!ResInforValidateTool.verifySignature("000|" + MERID + "|900|", chk));
    }
}

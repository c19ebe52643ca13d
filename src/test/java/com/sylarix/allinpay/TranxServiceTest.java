package com.sylarix.allinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aipg.common.AipgReq;
import com.aipg.common.InfoReq;
import com.sylarix.allinpay.dto.BatchRepPayDto;
import com.sylarix.allinpay.dto.BatchRepPayRespDto;
import com.sylarix.allinpay.dto.QtransRspQTDetailDto;
import com.sylarix.allinpay.dto.QtransreqDto;
import com.sylarix.allinpay.dto.QueryTradeDto;
import com.sylarix.allinpay.dto.QueryTradeRespDto;
import com.sylarix.allinpay.dto.SingleTranxReqDto;
import com.sylarix.allinpay.dto.SingleTranxRspDto;
import com.sylarix.allinpay.dto.TransDetailsDto;
import com.sylarix.allinpay.dto.TransSumDto;
import com.sylarix.allinpay.service.QueryTradeMain;
import com.sylarix.allinpay.service.TranxServiceImpl;
import com.sylarix.allinpay.service.batchRepPayMain;
import com.sylarix.allinpay.until.SignMsg;
import com.sylarix.allinpay.until.VerifyMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Allinpay batch pay and query jobs against the gateway stand-in, and the message signatures. */
public class TranxServiceTest {

    private static final String COM = GatewayStandIns.COM;

    @BeforeClass
    public static void gateways() throws Exception {
        GatewayStandIns.start();
    }

    /**
     * Some status values used below: "1" lists failed details, "2" is used to find paid ones, and
     * "0" lists all of the day.
     */
    private static QueryTradeRespDto query(String querySN, String status, String day) throws Exception {
        QueryTradeDto q = new QueryTradeDto();
        QtransreqDto body = new QtransreqDto();
        q.setReqSN("Q" + System.nanoTime());
        q.setComcode(COM);
        body.setQuerySN(querySN);
        body.setStatus(status);
        body.setType("1");
        // A yyyyMMdd day becomes a window from 000000 to 235959 of that day. A null day leaves
        // both bounds blank.
        body.setStartDay(day == null ? "" : day + "000000");
        body.setEndDay(day == null ? "" : day + "235959");
        q.setQtransreqDto(body);
        return new TranxServiceImpl().QueryTrade(q);
    }

    private static TransDetailsDto detail(String sn, String name, String account, String amount) {
        TransDetailsDto d = new TransDetailsDto();
        d.setSN(sn);
        d.setAccountName(name);
        d.setAccountNo(account);
        d.setBankCode("105");
        d.setAmount(amount);
        d.setCurrency("CNY");
        return d;
    }

    @Test
    public void batchPayRefusesTheDetailTheBalanceNoLongerCovers() throws Exception {
        BatchRepPayDto req = new BatchRepPayDto();
        req.setReqSN("B" + System.nanoTime());
        req.setComcode(COM);
        TransSumDto sum = new TransSumDto();
        sum.setBusinessCode("09900");
        // The total 200012345 is 12345 plus 200000000. A balance of at most 100000000 covers the
        // first detail but not the second, so the batch answers 0000 while detail 0002 is refused
        // with 3008.
        sum.setTotalItem("2");
        sum.setTotalSum("200012345");
        sum.setSubmitTime(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        List<TransDetailsDto> details = new ArrayList<TransDetailsDto>();
        details.add(detail("0001", "李四", "6227000012345678", "12345"));
        details.add(detail("0002", "王五", "6227000087654321", "200000000"));
        req.setTransSumDto(sum);
        req.setTransDetailsDtos(details);

        BatchRepPayRespDto rsp = new TranxServiceImpl().batchRepPay(req);
        assertEquals("0000", rsp.getRetCode());
        assertEquals("0000", rsp.getBatchRepPayRespDetailDtos().get(0).getRetCode());
        assertEquals("3008", rsp.getBatchRepPayRespDetailDtos().get(1).getRetCode());
        assertEquals("余额不足", rsp.getBatchRepPayRespDetailDtos().get(1).getRetCName());

        // Status 1 lists only the failed details, so the single entry returned is detail 0002.
        QueryTradeRespDto failed = query(req.getReqSN(), "1", null);
        assertEquals("0000", failed.getRetCode());
        assertEquals(1, failed.getQtransRspQTDetailDtos().size());
        QtransRspQTDetailDto refused = failed.getQtransRspQTDetailDtos().get(0);
        assertEquals("0002", refused.getSN());
        assertEquals("王五", refused.getAccountName());
        // An unknown query serial is answered with 1002.
        assertEquals("1002", query("NO-SUCH-BATCH", "2", null).getRetCode());
    }

    @Test
    public void singleTransactionPaysTheAccountItIsGiven() throws Exception {
        SingleTranxReqDto req = new SingleTranxReqDto();
        req.setReqSN("S" + System.nanoTime());
        req.setComCode(COM);
        req.setBussinessCode("09900");
        req.setSubmitTime(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        req.setAccountName("钱七");
        req.setAccountNo("6227001234567890");
        req.setBankCode("105");
        req.setAmount("8800");
        req.setCurrency("CNY");

        SingleTranxRspDto rsp = new TranxServiceImpl().SingleTranx(req);
        // The request-level and detail-level codes are both expected to be 0000.
        assertEquals("0000", rsp.getRetCodeInfo());
        assertEquals("0000", rsp.getRetCode());
        // A status 2 query of the request serial returns the paid detail with the amount exactly
        // as sent.
        QtransRspQTDetailDto paid = query(req.getReqSN(), "2", null).getQtransRspQTDetailDtos().get(0);
        assertEquals("钱七", paid.getAccountName());
        assertEquals("8800", paid.getAmount());
    }

    @Test
    public void mainProgramsPayAndQuery() throws Exception {
        // Both programs run with no arguments. Their results are then sought among today's status
        // 0 details, filtered by account name and kept as "SN amount" strings.
        batchRepPayMain.main(new String[0]);
        QueryTradeMain.main(new String[0]);
        Set<String> paid = new HashSet<String>();
        for (QtransRspQTDetailDto d : query("", "0", new SimpleDateFormat("yyyyMMdd").format(new Date()))
                .getQtransRspQTDetailDtos()) {
            if ("张三".equals(d.getAccountName()) || d.getAccountName().startsWith("系统对接测试0")) {
                paid.add(d.getSN() + " " + d.getAmount());
            }
        }
        // Expects detail 0001 of 100000, and details 0002 and 0003 of 1 each.
        assertTrue(paid.toString(), paid.contains("0001 100000") && paid.contains("0002 1") && paid.contains("0003 1"));
    }

    @Test
    public void signedMessagesVerifyAndTamperedOnesDoNot() throws Exception {
        AipgReq req = new AipgReq();
        InfoReq info = new InfoReq();
        info.setTRX_CODE("110001");
        info.setREQ_SN("S1");
        req.setINFO(info);
        String signed = new SignMsg().signMsg(req, true, false, COM);
        VerifyMsg verify = new VerifyMsg();
        // The merchant certificate verifies the signed text. Changing S1 to S2, or verifying with
        // the gateway certificate, fails.
        assertTrue(verify.verifyMsg(signed, "stubs/keys/allinpay-merchant.cer", false));
        assertFalse(verify.verifyMsg(signed.replace("S1", "S2"), "stubs/keys/allinpay-merchant.cer", false));
        assertFalse(verify.verifyMsg(signed, "stubs/keys/allinpay-gateway.cer", false));

        // an answer that the configured gateway certificate doesn't vouch for is not taken
        String key = COM + ".allinpay.tltcerPath";
        System.setProperty(key, "stubs/keys/allinpay-merchant.cer");
        try {
            QueryTradeRespDto rsp = query("ANY", "2", null);
            assertEquals("验签失败", rsp.getRetCName());
            assertEquals(null, rsp.getRetCode());
        } finally {
            // Cleared in finally so that later tests verify against the configured certificate
            // again.
            System.clearProperty(key);
        }
    }
}

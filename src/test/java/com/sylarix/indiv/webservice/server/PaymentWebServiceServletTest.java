package com.sylarix.indiv.webservice.server;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

import com.sylarix.test.WebAppServer;

/**
 * The online-sales payment confirmation as its outside caller reaches it: a SOAP call to
 * /services/UIPaymentCommonService (paySaveConfirm), answered with the response packet.
 */
public class PaymentWebServiceServletTest {

    private static String call(String packet) throws Exception {
        String escaped = packet.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String envelope = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns1:paySaveConfirm xmlns:ns1=\"http://server.webservice.indiv.sylarix.com\"><ns1:in0>" + escaped
                + "</ns1:in0></ns1:paySaveConfirm></soap:Body></soap:Envelope>";
        HttpURLConnection c = (HttpURLConnection) new URL(WebAppServer.start() + "/services/UIPaymentCommonService").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        c.setRequestProperty("SOAPAction", "\"\"");
        OutputStream out = c.getOutputStream();
        out.write(envelope.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            body.write(buf, 0, n);
        }
        return body.toString("UTF-8").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String packet(String planFees) {
        return "<PACKET><HEAD><TRANSCODE>PAYCONFIRM</TRANSCODE><USER>web</USER><PASSWORD>pw</PASSWORD><SVCSEQNO>SEQ1</SVCSEQNO></HEAD>"
                + "<BODY><REQUESTTYPE>1</REQUESTTYPE><POLICYNO>WSP0001</POLICYNO><COMCODE>00000000</COMCODE><OPERATORCODE>web</OPERATORCODE>"
                + "<SUMFEE>100</SUMFEE><CURRENCY>CNY</CURRENCY><PAYMENTCONFIRM_PLANFEELIST>" + planFees
                + "</PAYMENTCONFIRM_PLANFEELIST></BODY></PACKET>";
    }

    @Test
    public void emptyPlanFeeListIsRefusedInTheResponsePacket() throws Exception {
        String answer = call(packet(""));
        assertTrue(answer, answer.contains("<TRANSTYPE>response</TRANSTYPE>"));
        assertTrue(answer, answer.contains("<SVCSEQNO>SEQ1</SVCSEQNO>"));
        assertTrue(answer, answer.contains("<RESPONSECODE>500</RESPONSECODE>"));
        assertTrue(answer, answer.contains("缴费信息列表不能为空"));
    }

    @Test
    public void policyWithoutPlannedFeeIsRefused() throws Exception {
        String answer = call(packet("<PAYMENTCONFIRM_PLANFEE><POLICYNO>WSP0001</POLICYNO><PAYREFREASONCODE>R10</PAYREFREASONCODE>"
                + "<PLANFEE>100</PLANFEE><PLANFEE1>100</PLANFEE1><REALPAYFEE>100</REALPAYFEE></PAYMENTCONFIRM_PLANFEE>"));
        assertTrue(answer, answer.contains("<RESPONSECODE>500</RESPONSECODE>"));
        assertTrue(answer, answer.contains("WSP0001没有收付信息"));
    }
}

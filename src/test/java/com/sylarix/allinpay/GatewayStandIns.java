package com.sylarix.allinpay;

import stubs.allinpay.AllinpayGatewayServer;
import stubs.chinapay.ChinaPayGatewayServer;

/**
 * Test helper: starts the Allinpay and ChinaPay stand-ins of stubs/ once per test JVM on free
 * local ports and points the settings at them (a system property overrides a settings key).
 * Each merchant starts with 1,000,000.00 yuan at either gateway.
 */
public class GatewayStandIns {

    public static final String COM = "0000000000";
    public static final String CHINAPAY_MERID = "808080000000001";

    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        System.setProperty("allinpay.stub.openingBalance", "100000000");
        System.setProperty("chinapay.stub.deposit", "100000000");
        System.setProperty("oldPathFile", "target/test-chinapay/reconcilia.txt");
        System.setProperty("filePath", "target/test-chinapay/reconcilia");
        AllinpayGatewayServer allinpay = new AllinpayGatewayServer(0);
        allinpay.start();
        String a = "http://localhost:" + allinpay.getPort() + "/aipg/";
        System.setProperty(COM + ".allinpay.url", a + "ProcessServlet");
        System.setProperty(COM + ".downSimpleBillUrl", a + "SimpleBill");
        ChinaPayGatewayServer chinapay = new ChinaPayGatewayServer(0);
        chinapay.start();
        String c = "http://localhost:" + chinapay.getPort() + "/dac/";
        System.setProperty("chinapay.sinpay.url", c + "SinPayServletGBK");
        System.setProperty("chinapay.sinpayquery.url", c + "SinPayQueryServletGBK");
        System.setProperty("chinapay.failureTradeQuery.url", c + "FailureTradeQueryGBK");
        System.setProperty("chinapay.BalanceQuery.url", c + "BalanceQueryGBK");
        System.setProperty("chinapay.DepositDetailQuery.url", c + "DepositDetailQueryGBK");
        started = true;
    }
}

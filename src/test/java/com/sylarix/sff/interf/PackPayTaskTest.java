/*
 * Seeds pack PK2 with one detail line V2 that carries bank details, its pay row at status 6, and a
 * waiting pay task of type 2 in both PrpJofflineTaskMain and PrpJtaskPool, then runs a pay task
 * and checks the tables once its thread is done. The Allinpay tests start a local gateway whose
 * opening balance comes from a system property, and point the property keyed by center code
 * 0000000000 at its port. The after method clears both properties and stops the gateway. Other
 * variants move the task to the fast-channel tables, or route it to unionPay through a local
 * ChinaPay server.
 */
package com.sylarix.sff.interf;

import static org.junit.Assert.assertEquals;

import com.sylarix.sff.SffDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.allinpay.AllinpayGatewayServer;
import stubs.chinapay.ChinaPayGatewayServer;

/**
 * The pay task of an approved commission pack: the task pool hands it to ThirdPayPayTaskThread,
 * which pays the pack through the Allinpay gateway (its stand-in, on a free local port).
 */
public class PackPayTaskTest {
    private AllinpayGatewayServer gateway;

    @Before
    public void seed() throws Exception {
        SffDb.use();
        SffDb.exec("DELETE FROM PrpJofflineTaskMain", "DELETE FROM PrpJtaskPool", "DELETE FROM PrpJpackMain",
                "DELETE FROM PrpJofflineTaskMainFC", "DELETE FROM PrpJtaskPoolFastChannel",
                "DELETE FROM PrpJpackDetail", "DELETE FROM PrpJsxfPay",
                "INSERT INTO PrpJpackMain (packNo, serialNo, packFee, packCode, packUnit, approveFlag, payType)"
                        + " VALUES ('PK2', '1', 100, 'U0', '0000000000', 'b', '2')",
                "INSERT INTO PrpJpackDetail (packNo, logNo, visaSerialNo, certiType, fee, payRefFee, approveFlag, flag,"
                        + " receiverfullname, bankAccount, bankType, bank, bankProv, bankCity, accountType)"
                        + " VALUES ('PK2', '1', 'V2', 'S', 100, 100, 'b', '1', '张三', '6222000011112222', '工商银行',"
                        + " '工行合肥支行', '安徽', '合肥', '1')",
                "INSERT INTO PrpJsxfPay (visaSerialNo, payStatus) VALUES ('V2', '6')",
                "INSERT INTO PrpJofflineTaskMain (taskPackNo, serialNo, taskType, taskPayWay, centercode, userCode, workStatus, validStatus)"
                        + " VALUES ('PK2', 1, '2', 'allinPay', '0000000000', 'U1', '1', '1')",
                "INSERT INTO PrpJtaskPool (taskPackNo, serialNo, taskType, taskPayWay, status, centerCode, userCode)"
                        + " VALUES ('PK2', '1', '2', 'allinPay', '0', '0000000000', 'U1')");
    }

    @After
    public void stop() {
        // gateway stays null in a test that never calls startGateway, such as the unionPay one, so
        // it is stopped only if it was started.
        if (gateway != null) {
            gateway.stop();
        }
        System.clearProperty("allinpay.stub.openingBalance");
        System.clearProperty("0000000000.allinpay.url");
    }

    /**
     * The balance is given in fen as a string and is set before the server is created. The tests
     * use 100000000 for a pay that goes through and 100 for one the gateway refuses.
     */
    private void startGateway(String openingBalanceFen) throws Exception {
        System.setProperty("allinpay.stub.openingBalance", openingBalanceFen);
        gateway = new AllinpayGatewayServer(0);
        gateway.start();
        System.setProperty("0000000000.allinpay.url", "http://localhost:" + gateway.getPort() + "/aipg/ProcessServlet");
    }

    /**
     * The listener hands the task to a thread and returns, so this blocks until the task's work
     * status is 2 or 3.
     */
    private void runPayTask() throws Exception {
        new ThirdPayOfflinePayTaskListenter().run();
        SffDb.await("PrpJofflineTaskMain WHERE workStatus IN ('2', '3')", 1);
    }

    @Test
    public void payTaskPaysThePack() throws Exception {
        startGateway("100000000");
        runPayTask();

        assertEquals("2", SffDb.value("SELECT workStatus FROM PrpJofflineTaskMain WHERE taskPackNo = 'PK2'"));
        assertEquals(0, SffDb.count("PrpJtaskPool"));
        assertEquals("X", SffDb.value("SELECT approveFlag FROM PrpJpackMain WHERE packNo = 'PK2'"));
        assertEquals("X", SffDb.value("SELECT approveFlag FROM PrpJpackDetail WHERE packNo = 'PK2'"));
        assertEquals("7", SffDb.value("SELECT payStatus FROM PrpJsxfPay WHERE visaSerialNo = 'V2'"));
    }

    /** The gateway refuses the pay (balance too low): the pack and its lines are marked failed (5). */
    @Test
    public void refusedPayMarksThePackFailed() throws Exception {
        startGateway("100");
        runPayTask();

        assertEquals("5", SffDb.value("SELECT approveFlag FROM PrpJpackMain WHERE packNo = 'PK2'"));
        assertEquals("5", SffDb.value("SELECT approveFlag FROM PrpJpackDetail WHERE packNo = 'PK2'"));
        // Pay status stays at the seeded 6, so a refused pay leaves the pay row as it was.
        assertEquals("6", SffDb.value("SELECT payStatus FROM PrpJsxfPay WHERE visaSerialNo = 'V2'"));
    }

    /** The fast-channel twin: its own pool and task table, the same pay. */
    @Test
    public void fastChannelPayTaskPaysThePack() throws Exception {
        startGateway("100000000");
        // The regular task is set to 2 and its pool emptied, so only the fast-channel copy, which
        // mirrors the seeded rows, can pay PK2.
        SffDb.exec("UPDATE PrpJofflineTaskMain SET workStatus = '2'", "DELETE FROM PrpJtaskPool",
                "INSERT INTO PrpJofflineTaskMainFC (taskPackNo, serialNo, taskType, taskPayWay, centercode, userCode, workStatus, validStatus)"
                        + " VALUES ('PK2', 1, '2', 'allinPay', '0000000000', 'U1', '1', '1')",
                "INSERT INTO PrpJtaskPoolFastChannel (taskPackNo, serialNo, taskType, taskPayWay, status, centerCode, userCode)"
                        + " VALUES ('PK2', '1', '2', 'allinPay', '0', '0000000000', 'U1')");

        new TimerTaskFastChannelPayPool().run();
        // The wait watches the FC task table, because that is the one the fast-channel task
        // updates.
        SffDb.await("PrpJofflineTaskMainFC WHERE workStatus IN ('2', '3')", 1);

        assertEquals("2", SffDb.value("SELECT workStatus FROM PrpJofflineTaskMainFC WHERE taskPackNo = 'PK2'"));
        assertEquals(0, SffDb.count("PrpJtaskPoolFastChannel"));
        assertEquals("X", SffDb.value("SELECT approveFlag FROM PrpJpackMain WHERE packNo = 'PK2'"));
    }

    /** Paid line by line through ChinaPay (unionPay): each line gets its trade number and is marked paid (X). */
    @Test
    public void unionPayTaskPaysEachLine() throws Exception {
        ChinaPayGatewayServer chinaPay = new ChinaPayGatewayServer(0);
        chinaPay.start();
        try {
            System.setProperty("chinapay.sinpay.url", "http://localhost:" + chinaPay.getPort() + "/dac/SinPayServletGBK");
            // Detail and pay rows move to serial 7000001 together so they stay linked. Both the
            // pool entry and the main task switch to unionPay.
            SffDb.exec("UPDATE PrpJpackDetail SET visaSerialNo = '7000001'", "UPDATE PrpJsxfPay SET visaSerialNo = '7000001'",
                    "UPDATE PrpJtaskPool SET taskPayWay = 'unionPay'", "UPDATE PrpJofflineTaskMain SET taskPayWay = 'unionPay'");
            runPayTask();
        } finally {
            // The finally block stops the server and clears its URL even when the task run fails,
            // before any assert runs.
            chinaPay.stop();
            System.clearProperty("chinapay.sinpay.url");
        }

        assertEquals("2", SffDb.value("SELECT workStatus FROM PrpJofflineTaskMain WHERE taskPackNo = 'PK2'"));
        assertEquals("X", SffDb.value("SELECT approveFlag FROM PrpJpackDetail WHERE packNo = 'PK2'"));
        // Only the presence of a merSeqId on the line is checked, not its value.
        assertEquals(true, SffDb.value("SELECT merSeqId FROM PrpJpackDetail WHERE packNo = 'PK2'").length() > 0);
        assertEquals("7", SffDb.value("SELECT payStatus FROM PrpJsxfPay WHERE visaSerialNo = '7000001'"));
    }
}

package com.sylarix.claim.SMSService;

import static org.junit.Assert.assertEquals;

import com.sylarix.claim.SMSService.feedback.custom.MessageSendDto;
import com.sylarix.sff.blsvr.BLMessageCenter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.sms.SmsServer;

/** The message job of sff (BLMessageCenter.send) through the SMS service client and its stand-in. */
public class ServiceInterfaceTest {

    private static SmsServer server;

    /**
     * Holds ENDPOINT_URL only if it was set before the class ran. When it wasn't, clearing the
     * property in stop leaves it unset.
     */
    private static final java.util.Properties saved = new java.util.Properties();

    @BeforeClass
    public static void start() throws Exception {
        server = new SmsServer();
        int port = server.start(0);
        if (System.getProperty("sysconst.ENDPOINT_URL") != null) {
            saved.setProperty("sysconst.ENDPOINT_URL", System.getProperty("sysconst.ENDPOINT_URL"));
        }
        System.setProperty("sysconst.ENDPOINT_URL", "http://localhost:" + port + "/services/SmsService");
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("sysconst.ENDPOINT_URL");
        System.getProperties().putAll(saved);
        server.stop();
    }

    private static MessageSendDto message(String phones, String content) {
        MessageSendDto dto = new MessageSendDto();
        dto.setMobilePhones(phones);
        dto.setContent(content);
        dto.setModuleCode("PAYMENT");
        dto.setPriority("1");
        dto.setAcceptor("customer");
        return dto;
    }

    @Test
    public void aMessageReachesEveryReceiverAndAnEmptyOneIsRefused() throws Exception {
        BLMessageCenter center = new BLMessageCenter();
        assertEquals("0", center.send(message("13800000001,13800000002", "\u8d54\u6b3e\u5df2\u652f\u4ed8 <100.00>")));
        assertEquals(2, server.sent.size());
        assertEquals("\u8d54\u6b3e\u5df2\u652f\u4ed8 <100.00>", ((String[]) server.sent.get(1))[1]);
        assertEquals("1", center.send(message("", "text")));
        assertEquals(2, server.sent.size());
    }

    @Test
    public void aBatchSendRecordsTheFailureOfAKnownAcceptor() throws Exception {
        com.sylarix.sff.SffDb.use();
        MessageSendDto dto = message("", "text");
        dto.setBusinessNo1("V9,1");
        dto.setBusinessNo3("PK9");
        dto.setBusinessNo4("1");
        dto.setBusinessNo5("S");
        // With no phone given, the list form of send writes N to ifSendSuccess for pack PK9.
        new BLMessageCenter().send(java.util.Collections.singletonList(dto));
        assertEquals("N", com.sylarix.sff.SffDb.value("SELECT ifSendSuccess FROM PrpJpackSendMessage WHERE packNo = 'PK9'"));
    }
}

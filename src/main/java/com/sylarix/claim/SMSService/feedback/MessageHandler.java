/*
 * Turns a MessageSendDto into a Message XML document or an ordered field map, both keyed by the
 * eleven names in NAMES. convertObject2Xml builds on convertObject2Map, so both carry the same
 * fields in the same order.
 */
package com.sylarix.claim.SMSService.feedback;

import com.sylarix.claim.SMSService.feedback.custom.MessageSendDto;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a message into the request of the SMS service: an XML document for the web-service call,
 * or the form fields of the URL call.
 */
public class MessageHandler {

    /**
     * Element and form field names; the values array in convertObject2Map is paired with this
     * array by index, so both must keep the same order.
     */
    private static final String[] NAMES = {"MobilePhones", "Content", "Priority", "ModuleCode", "Receive",
            "Acceptor", "BusinessNo1", "BusinessNo2", "BusinessNo3", "BusinessNo4", "BusinessNo5"};

    public String convertObject2Xml(MessageSendDto iDto) {
        Map fields = convertObject2Map(iDto);
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Message>");
        for (int i = 0; i < NAMES.length; i++) {
            // The map holds no null, so escape only replaces &, < and > here.
            String v = (String) fields.get(NAMES[i]);
            xml.append('<').append(NAMES[i]).append('>').append(escape(v)).append("</").append(NAMES[i]).append('>');
        }
        return xml.append("</Message>").toString();
    }

    public Map convertObject2Map(MessageSendDto iDto) {
        String[] values = {iDto.getMobilePhones(), iDto.getContent(), iDto.getPriority(), iDto.getModuleCode(),
                iDto.getReceive(), iDto.getAcceptor(), iDto.getBusinessNo1(), iDto.getBusinessNo2(),
                iDto.getBusinessNo3(), iDto.getBusinessNo4(), iDto.getBusinessNo5()};
        Map map = new LinkedHashMap();
        for (int i = 0; i < NAMES.length; i++) {
            // A null getter value becomes "", and LinkedHashMap keeps NAMES order for the form
            // body that URLInterface posts.
            map.put(NAMES[i], values[i] == null ? "" : values[i]);
        }
        return map;
    }

    private static String escape(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

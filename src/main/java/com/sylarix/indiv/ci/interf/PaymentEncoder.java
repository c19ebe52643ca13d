/*
 * Builds a payment-registration request string. The Head holds the request type and company; the
 * Body holds the payment fields and one Policy element per policy number. Endorsement numbers are
 * paired with policy numbers by array index.
 */
package com.sylarix.indiv.ci.interf;

import com.sylarix.ciplatform.indiv.ci.interf.PubTools;

/**
 * The request that registers a payment (cheque or POS) of policies and endorsements with the CI
 * platform.
 */
public class PaymentEncoder {

    public static final String REQUEST_TYPE = "V0301";

    public String encode(String iComCode, String iPayType, String iCheckNo, String iAccBankCode, String iCheckBankCode,
            String[] iPolicyNos, String[] iEndorseNos) {
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><Packet type=\"REQUEST\"><Head>");
        PubTools.addNode(xml, "RequestType", REQUEST_TYPE);
        PubTools.addNode(xml, "ComCode", iComCode);
        xml.append("</Head><Body>");
        PubTools.addNode(xml, "PayType", iPayType);
        PubTools.addNode(xml, "CheckNo", iCheckNo);
        PubTools.addNode(xml, "AccBankCode", iAccBankCode);
        PubTools.addNode(xml, "CheckBankCode", iCheckBankCode);
        xml.append("<PolicyList>");
        // A null policy array leaves PolicyList empty; the loop runs once for each policy number.
        for (int i = 0; iPolicyNos != null && i < iPolicyNos.length; i++) {
            xml.append("<Policy>");
            PubTools.addNode(xml, "PolicyNo", iPolicyNos[i]);
            // With two policy numbers and one endorsement number, the second Policy gets an empty
            // EndorseNo; extra endorsement numbers are never written.
            PubTools.addNode(xml, "EndorseNo", iEndorseNos != null && i < iEndorseNos.length ? iEndorseNos[i] : "");
            xml.append("</Policy>");
        }
        return xml.append("</PolicyList></Body></Packet>").toString();
    }
}

/*
 * Builds a request Packet that declares GBK encoding from the first main row of a policy and, when
 * one exists, its first endorsement head. It sends the request through EbaoProxy for the policy's
 * company code and returns the reply once CIResponse.check has run on it.
 */
package com.sylarix.ciplatform.indiv.ci.interf;

import com.sylarix.ciplatform.dto.domain.CIPlatformConfigDto;
import com.sylarix.indiv.ci.interf.CIResponse;
import com.sylarix.indiv.ci.interf.EbaoProxy;
import com.sylarix.prpall.blsvr.cb.BLPolicy;
import com.sylarix.prpall.schema.PrpCmainSchema;
import com.sylarix.prpall.schema.PrpPheadSchema;

/**
 * Submits a policy, with the endorsement attached to it, to the CI platform as one business
 * request of the given type, and fails when the platform refuses it.
 */
public class CISinoCommonFacade {

    public String busiEntry(BLPolicy iBLPolicy, String iRequestType, CIPlatformConfigDto iConfig) throws Exception {
        // Only the first PrpCmain row is read; its company code is used both in the Head and as
        // the proxy's routing argument.
        PrpCmainSchema main = iBLPolicy.getBLPrpCmain().getArr(0);
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><Packet type=\"REQUEST\"><Head>");
        PubTools.addNode(xml, "RequestType", iRequestType);
        PubTools.addNode(xml, "ComCode", main.getComCode());
        // The config row's value becomes TransportMode; a null column arrives as "" and yields an
        // empty element.
        PubTools.addNode(xml, "TransportMode", iConfig.getConfigValue());
        xml.append("</Head><Body>");
        PubTools.addNode(xml, "PolicyNo", main.getPolicyNo());
        PubTools.addNode(xml, "RiskCode", main.getRiskCode());
        // The EndorseNo and ValidDate nodes are added only when at least one head exists;
        // otherwise Body holds just PolicyNo and RiskCode.
        if (iBLPolicy.getBLEndorse().getBLPrpPhead().getSize() > 0) {
            PrpPheadSchema head = iBLPolicy.getBLEndorse().getBLPrpPhead().getArr(0);
            PubTools.addNode(xml, "EndorseNo", head.getEndorseNo());
            PubTools.addNode(xml, "ValidDate", head.getValidDate());
        }
        xml.append("</Body></Packet>");
        String reply = EbaoProxy.getInstance().request(xml.toString(), main.getComCode());
        // The method's name is passed as context, and the reply is returned only after this check
        // completes.
        CIResponse.check(reply, "CISinoCommonFacade.busiEntry");
        return reply;
    }
}

/*
 * Builds an XML request packet from the endorsement parameters and the platform configuration,
 * sends it through the EbaoProxy instance for the parameters' company code, and hands the reply to
 * CIResponse.check. The Head carries the routing values and the Body the endorsement being
 * reported.
 */
package com.sylarix.undwrt.bl.action.custom;

import com.sylarix.ciplatform.dto.domain.CIPlatformConfigDto;
import com.sylarix.ciplatform.indiv.ci.interf.PubTools;
import com.sylarix.ciplatform.prpall.schema.custom.PrpParaListSchema;
import com.sylarix.indiv.ci.interf.CIResponse;
import com.sylarix.indiv.ci.interf.EbaoProxy;
import com.sylarix.utility.database.DbPool;

/**
 * Reports an underwriting decision on an endorsement to the CI platform (the action type of the
 * parameters), and fails when the platform refuses it.
 */
public class BLPrpFeedBackAction {

    public void echoSinoBusiCISubmit(PrpParaListSchema iParaList, CIPlatformConfigDto iConfig, DbPool dbpool)
            throws Exception {
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><Packet type=\"REQUEST\"><Head>");
        PubTools.addNode(xml, "RequestType", iParaList.getActionType());
        PubTools.addNode(xml, "ComCode", iParaList.getComCode());
        // The transport mode is the configuration's value, not one of the parameters.
        PubTools.addNode(xml, "TransportMode", iConfig.getConfigValue());
        xml.append("</Head><Body>");
        // The parameters' business number goes out as the endorsement number.
        PubTools.addNode(xml, "EndorseNo", iParaList.getBusinessNo());
        PubTools.addNode(xml, "RiskCode", iParaList.getRiskCode());
        xml.append("</Body></Packet>");
        // The company code is sent twice: inside the Head, and as the proxy's second argument.
        CIResponse.check(EbaoProxy.getInstance().request(xml.toString(), iParaList.getComCode()),
                "BLPrpFeedBackAction.echoSinoBusiCISubmit");
    }
}

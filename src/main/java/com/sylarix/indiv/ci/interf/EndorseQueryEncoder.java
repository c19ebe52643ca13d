/*
 * Builds the endorsement-query request as one string. The Head holds the request type and the
 * company code. The Body holds the policy number, the risk code and the demand nodes that
 * CIDemandXml appends.
 */
package com.sylarix.indiv.ci.interf;

import com.sylarix.ciplatform.indiv.ci.interf.PubTools;
import com.sylarix.prpall.blsvr.cb.BLPolicy;
import com.sylarix.prpall.interf.CIDemandMainSchema;

/**
 * The endorsement-query request to the CI platform: the policy and the vehicle data of the
 * demand.
 */
public class EndorseQueryEncoder {

    public static final String REQUEST_TYPE = "V2105";

    public String encode(BLPolicy iBLPolicy, CIDemandMainSchema iDemand) throws Exception {
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><Packet type=\"REQUEST\"><Head>");
        PubTools.addNode(xml, "RequestType", REQUEST_TYPE);
        // Company, policy and risk all come from the first main row, getArr(0), so the policy must
        // hold at least one.
        PubTools.addNode(xml, "ComCode", iBLPolicy.getBLPrpCmain().getArr(0).getComCode());
        xml.append("</Head><Body>");
        PubTools.addNode(xml, "PolicyNo", iBLPolicy.getBLPrpCmain().getArr(0).getPolicyNo());
        PubTools.addNode(xml, "RiskCode", iBLPolicy.getBLPrpCmain().getArr(0).getRiskCode());
        CIDemandXml.append(xml, iDemand);
        return xml.append("</Body></Packet>").toString();
    }
}

/*
 * Appends twenty child nodes to a StringBuffer the caller already has open, one PubTools.addNode
 * call per field, in the order of the calls. It writes no enclosing element, so the caller sets
 * where the nodes land; EndorseQueryEncoder calls it inside Body. The class is package-private, so
 * only code in this package can use it.
 */
package com.sylarix.indiv.ci.interf;

import com.sylarix.ciplatform.indiv.ci.interf.PubTools;
import com.sylarix.prpall.interf.CIDemandMainSchema;

/**
 * Writes the vehicle and endorsement data of a demand as the body nodes of a CI request.
 */
class CIDemandXml {

    static void append(StringBuffer xml, CIDemandMainSchema d) {
        PubTools.addNode(xml, "CarKindCode", d.getCarKindCode());
        // SeatCount and TonCount pass through String.valueOf, while every other node takes its
        // getter's value directly.
        PubTools.addNode(xml, "SeatCount", String.valueOf(d.getSeatCount()));
        PubTools.addNode(xml, "TonCount", String.valueOf(d.getTonCount()));
        PubTools.addNode(xml, "UseNatureCode", d.getUseNatureCode());
        PubTools.addNode(xml, "LicenseKindCode", d.getLicenseKindCode());
        PubTools.addNode(xml, "LicenseNo", d.getLicenseNo());
        PubTools.addNode(xml, "FrameNo", d.getFrameNo());
        PubTools.addNode(xml, "EngineNo", d.getEngineNo());
        PubTools.addNode(xml, "NewCar", d.getNewCar());
        PubTools.addNode(xml, "EcdemicCar", d.getEcdemicCar());
        PubTools.addNode(xml, "EnrollDate", d.getEnrollDate());
        PubTools.addNode(xml, "ValidDate", d.getValidDate());
        PubTools.addNode(xml, "ExhaustScale", d.getExhaustScale());
        PubTools.addNode(xml, "CarOwner", d.getCarOwner());
        PubTools.addNode(xml, "OwnerChgType", d.getOwnerChgType());
        // The IdentifyType node is filled from getIdentifyTypeAll, and the RunMiles and UseYears
        // nodes below take the getStr forms of their getters.
        PubTools.addNode(xml, "IdentifyType", d.getIdentifyTypeAll());
        PubTools.addNode(xml, "IdentifyNumber", d.getIdentifyNumber());
        PubTools.addNode(xml, "RunMiles", d.getStrRunMiles());
        PubTools.addNode(xml, "UseYears", d.getStrUseYears());
        PubTools.addNode(xml, "SpecialCarFlag", d.getSpecialCarFlag());
    }
}

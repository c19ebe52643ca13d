/*
 * Checks and records the use of a handed-out document for the premium-collection side, each call
 * on the caller's DBManager. checkVisaCodeValid reads the unused-mark row and then the user row.
 * doUsed and doAnnul both pass a status read from the AppConfig settings to
 * BLInterfaceAgentAction.changeVisaStatus, and doUsed also passes the business number as an extra
 * argument.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDuser;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsUnUsedMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsUnUsedMark;

/**
 * The document calls of the premium-collection side (sff/interf/Visa): may a user use a handed-out
 * document, and record it as used or annulled. The move from VsUnUsedMark to VsMark is
 * BLInterfaceAgentAction's.
 */
public class BLInterfaceVsMarkAction {

    /** 单证为发放状态且在该用户或其机构名下时为 true */
    public boolean checkVisaCodeValid(DBManager dbManager, String visaCode, String visaSerialNo,
                                      String userCode) throws Exception {
        VsUnUsedMarkDto vsUnUsedMarkDto = new DBVsUnUsedMark(dbManager).findByPrimaryKey(visaSerialNo, visaCode);
        // When there is no row for this serial and code, or its status differs from the configured
        // provided status, the result is false before the user is looked up.
        if (vsUnUsedMarkDto == null
                || !AppConfig.get("sysconst.VISASTATUS.PROVIDED").equals(vsUnUsedMarkDto.getVisaStatus())) {
            return false;
        }
        PrpDuserDto prpDuserDto = new DBPrpDuser(dbManager).findByPrimaryKey(userCode);
        // The holder on the row must be the user itself or, when the user row exists, that user's
        // company code. When the user row is missing, only the first test is left.
        return vsUnUsedMarkDto.getUserCode().equals(userCode)
                || (prpDuserDto != null && vsUnUsedMarkDto.getUserCode().equals(prpDuserDto.getComCode()));
    }

    /** 单证使用登记, 业务号记入单证 */
    public void doUsed(DBManager dbManager, String visaCode, String visaSerialNo, String businessNo,
                       String userCode, String userName) throws Exception {
        new BLInterfaceAgentAction().changeVisaStatus(dbManager, visaCode, visaSerialNo,
                AppConfig.get("sysconst.VISASTATUS.USED"), userCode, userName, businessNo);
    }

    /** 单证作废登记 */
    public void doAnnul(DBManager dbManager, String visaCode, String visaSerialNo, String userCode,
                        String userName) throws Exception {
        new BLInterfaceAgentAction().changeVisaStatus(dbManager, visaCode, visaSerialNo,
                AppConfig.get("sysconst.VISASTATUS.ANNUL"), userCode, userName);
    }
}

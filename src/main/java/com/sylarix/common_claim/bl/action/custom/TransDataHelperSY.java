package com.sylarix.common_claim.bl.action.custom;

import com.sylarix.common_claim.dto.domain.CIPayRefRequestInDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * Gathers what the commercial-insurance claim platform is sent for one payment of a claim; the
 * message has the same content as the compulsory-insurance one.
 */
public class TransDataHelperSY {

    public CIPayRefRequestInDto getPayinfor(DBManager dbManager, String claimNo, String payRefNo) throws Exception {
        return new TransDataHelperJQ().getPayRefInfo(dbManager, claimNo, payRefNo);
    }
}

/*
 * Builds a CIPayRefRequestInDto for one claim number and pay-ref number with two queries on the
 * caller's DBManager. The first reads the PrpLclaim row, which must exist; the second reads every
 * PrpJpayRefRec row of that pair. Each pay record is added to the DTO's list, and its CertiNo goes
 * into one of two comma-separated lists, set as validNo and claimCode at the end. The caller owns
 * the connection; this class opens and closes only result sets.
 */
package com.sylarix.common_claim.bl.action.custom;

import com.sylarix.common_claim.dto.domain.CIPayRefRequestInDto;
import com.sylarix.common_claim.dto.domain.CIPrpJPayRefRecDto;
import com.sylarix.common_claim.dto.domain.CIPrpLclaimDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;

/**
 * Gathers what the compulsory-insurance claim platform is sent for one payment of a claim: the
 * claim, its pay records of the pay-ref number, and the compensations (validNo) and prepayments
 * (claimCode) they pay, each as a quoted SQL list.
 */
public class TransDataHelperJQ {

    public CIPayRefRequestInDto getPayRefInfo(DBManager dbManager, String claimNo, String payRefNo) throws Exception {
        CIPayRefRequestInDto inDto = new CIPayRefRequestInDto();
        CIPrpLclaimDto claimDto = new CIPrpLclaimDto();
        dbManager.prepareStatement("SELECT ClaimNo, RegistNo, PolicyNo, RiskCode, ComCode FROM PrpLclaim WHERE ClaimNo = ?");
        dbManager.setString(1, claimNo);
        ResultSet resultSet = dbManager.executePreparedQuery();
        // A missing claim ends the build with an exception once the cursor is closed, so no
        // partial DTO is returned.
        if (!resultSet.next()) {
            resultSet.close();
            throw new Exception("claim " + claimNo + " not found");
        }
        claimDto.setClaimNo(dbManager.getString(resultSet, 1));
        claimDto.setRegistNo(dbManager.getString(resultSet, 2));
        claimDto.setPolicyNo(dbManager.getString(resultSet, 3));
        claimDto.setRiskCode(dbManager.getString(resultSet, 4));
        claimDto.setComCode(dbManager.getString(resultSet, 5));
        // flag carries payRefNo onward together with the claim.
        claimDto.setFlag(payRefNo);
        resultSet.close();
        inDto.setCiPrpLclaimDto(claimDto);
        inDto.setRiskCode(claimDto.getRiskCode());

        StringBuffer validNo = new StringBuffer();
        StringBuffer claimCode = new StringBuffer();
        dbManager.prepareStatement("SELECT CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes, ClaimNo, PayRefNo, PayRefName,"
                + " Currency2, PayRefFee, PayRefDate FROM PrpJpayRefRec WHERE ClaimNo = ? AND PayRefNo = ? ORDER BY CertiNo, SerialNo");
        dbManager.setString(1, claimNo);
        dbManager.setString(2, payRefNo);
        resultSet = dbManager.executePreparedQuery();
        try {
        while (resultSet.next()) {
            CIPrpJPayRefRecDto recDto = new CIPrpJPayRefRecDto();
            recDto.setCertiType(dbManager.getString(resultSet, 1));
            recDto.setCertiNo(dbManager.getString(resultSet, 2));
            recDto.setSerialNo(dbManager.getInt(resultSet, 3));
            recDto.setPayRefReason(dbManager.getString(resultSet, 4));
            recDto.setPayRefTimes(dbManager.getInt(resultSet, 5));
            recDto.setClaimNo(dbManager.getString(resultSet, 6));
            recDto.setPayRefNo(dbManager.getString(resultSet, 7));
            recDto.setPayRefName(dbManager.getString(resultSet, 8));
            recDto.setCurrency2(dbManager.getString(resultSet, 9));
            recDto.setPayRefFee(dbManager.getDouble(resultSet, 10));
            recDto.setPayRefDate(dbManager.getDateTime(resultSet, 13, 11).toString());
            inDto.getCiPrpJPayRefRecDtoList().add(recDto);
            // C: a compensation (赔款计算书), Y: a prepayment (预赔)
            StringBuffer list = "Y".equals(recDto.getCertiType()) ? claimCode : validNo;
            // Each ' inside the number is doubled so the list stays valid SQL text: O'1 becomes
            // 'O''1'.
            String quoted = "'" + recDto.getCertiNo().replace("'", "''") + "'";
            // A number already in its list is not added again. Rows come sorted by CertiNo and
            // SerialNo, so several serials of one number give one entry: C1, C1, C2 yield
            // 'C1','C2'.
            if (list.indexOf(quoted) < 0) {
                list.append(list.length() > 0 ? "," : "").append(quoted);
            }
        }
        } finally {
            resultSet.close();
        }
        // With no pay records both lists stay "", while the claim part is still filled.
        inDto.setValidNo(validNo.toString());
        inDto.setClaimCode(claimCode.toString());
        return inDto;
    }
}

package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcodeRiskDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDcodeRisk型业务处理类
 * </p>
 */
public class BLPrpDcodeRiskAction extends BLPrpDcodeRiskActionBase {

    /**
     * @param dbManager
     * @param prpDcodeRiskDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDcodeRiskDto prpDcodeRiskDto, String mode) throws Exception {
    }

}

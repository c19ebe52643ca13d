package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDdeprecateRateDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDdeprecateRate型业务处理类
 */
public class BLPrpDdeprecateRateAction extends BLPrpDdeprecateRateActionBase {

    /**
     * @param dbManager
     * @param prpDdeprecateRateDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDdeprecateRateDto prpDdeprecateRateDto, String mode) throws Exception {
    }

}

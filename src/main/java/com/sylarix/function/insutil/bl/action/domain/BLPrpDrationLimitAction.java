package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDrationLimitDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDrationLimit型业务处理类
 * </p>
 */
public class BLPrpDrationLimitAction extends BLPrpDrationLimitActionBase {
    /**
     * @param dbManager
     * @param prpDrationLimitDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDrationLimitDto prpDrationLimitDto, String mode) throws Exception {
    }
}

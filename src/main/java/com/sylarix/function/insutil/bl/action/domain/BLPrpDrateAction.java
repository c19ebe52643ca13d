package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDrateDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDrate型业务处理类
 * </p>
 */
public class BLPrpDrateAction extends BLPrpDrateActionBase {

    /**
     * @param dbManager
     * @param prpDrateDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDrateDto prpDrateDto, String mode) throws Exception {
    }

}

package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDrateUsualDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDrateUsual型业务处理类
 */
public class BLPrpDrateUsualAction extends BLPrpDrateUsualActionBase {

    /**
     * @param dbManager
     * @param prpDrateUsualDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDrateUsualDto prpDrateUsualDto, String mode) throws Exception {
    }

}

package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDrateCondDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDrateCond型业务处理类
 * </p>
 */
public class BLPrpDrateCondAction extends BLPrpDrateCondActionBase {

    /**
     * @param dbManager
     * @param prpDrateCondDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDrateCondDto prpDrateCondDto, String mode) throws Exception {
    }

}

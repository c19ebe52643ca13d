package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDrationDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDration型业务处理类
 * </p>
 */
public class BLPrpDrationAction extends BLPrpDrationActionBase {

    /**
     * @param dbManager
     * @param prpDrationDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDrationDto prpDrationDto, String mode) throws Exception {
    }

}

package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDidentifierDescDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDidentifierDesc型业务处理类
 * </p>
 */
public class BLPrpDidentifierDescAction extends BLPrpDidentifierDescActionBase {

    /**
     * @param dbManager
     * @param prpDidentifierDescDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDidentifierDescDto prpDidentifierDescDto, String mode) throws Exception {
    }

}

package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDdeductcondDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDdeductcond型业务处理类
 * </p>
 */
public class BLPrpDdeductcondAction extends BLPrpDdeductcondActionBase {

    /**
     * @param dbManager
     * @param prpDdeductcondDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDdeductcondDto prpDdeductcondDto, String mode) throws Exception {
    }

}

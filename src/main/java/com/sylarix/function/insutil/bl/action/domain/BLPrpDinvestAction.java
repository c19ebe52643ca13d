package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDinvestDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDinvest型业务处理类
 * </p>
 */
public class BLPrpDinvestAction extends BLPrpDinvestActionBase {

    /**
     * @param dbManager
     * @param prpDinvestDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDinvestDto prpDinvestDto, String mode) throws Exception {
    }

}

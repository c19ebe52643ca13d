package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDportDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDport型业务处理类
 * </p>
 */
public class BLPrpDportAction extends BLPrpDportActionBase {

    /**
     * @param dbManager
     * @param prpDportDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDportDto prpDportDto, String mode) throws Exception {
    }

}

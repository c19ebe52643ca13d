package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDdbsDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDdbs型业务处理类
 * </p>
 */
public class BLPrpDdbsAction extends BLPrpDdbsActionBase {

    /**
     * @param dbManager
     * @param prpDdbsDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDdbsDto prpDdbsDto, String mode) throws Exception {
    }

}

package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcurrencyDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDcurrency型业务处理类
 * </p>
 */
public class BLPrpDcurrencyAction extends BLPrpDcurrencyActionBase {

    /**
     * @param dbManager
     * @param prpDcurrencyDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDcurrencyDto prpDcurrencyDto, String mode) throws Exception {

    }

}

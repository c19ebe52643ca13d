package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcustomerDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDcustomer型业务处理类
 * </p>
 */
public class BLPrpDcustomerAction extends BLPrpDcustomerActionBase {

    /**
     * @param dbManager
     * @param prpDcustomerDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDcustomerDto prpDcustomerDto, String mode) throws Exception {
    }

}

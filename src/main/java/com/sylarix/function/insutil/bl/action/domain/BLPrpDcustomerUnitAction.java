package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcustomerUnitDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDcustomerUnit型业务处理类
 * </p>
 */
public class BLPrpDcustomerUnitAction extends BLPrpDcustomerUnitActionBase {

    /**
     * @param dbManager
     * @param prpDcustomerUnitDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDcustomerUnitDto prpDcustomerUnitDto, String mode) throws Exception {
    }

}

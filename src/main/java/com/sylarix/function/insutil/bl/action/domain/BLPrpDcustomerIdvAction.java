package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcustomerIdvDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDcustomerIdv型业务处理类
 * </p>
 */
public class BLPrpDcustomerIdvAction extends BLPrpDcustomerIdvActionBase {

    /**
     * @param dbManager
     * @param prpDcustomerIdvDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDcustomerIdvDto prpDcustomerIdvDto, String mode) throws Exception {
    }

}

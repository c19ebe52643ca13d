package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDrateLoanDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDrateLoan型业务处理类
 * </p>
 */
public class BLPrpDrateLoanAction extends BLPrpDrateLoanActionBase {

    /**
     * @param dbManager
     * @param prpDrateLoanDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDrateLoanDto prpDrateLoanDto, String mode) throws Exception {
    }

}

package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDpersonPayDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDpersonPay型业务处理类
 * </p>
 */
public class BLPrpDpersonPayAction extends BLPrpDpersonPayActionBase {

    /**
     * @param dbManager
     * @param prpDpersonPayDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDpersonPayDto prpDpersonPayDto, String mode) throws Exception {

    }

}

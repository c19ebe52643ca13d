package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcodeDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDcode型业务处理类
 * </p>
 */
public class BLPrpDcodeAction extends BLPrpDcodeActionBase {

    /**
     * @param dbManager
     * @param prpDcodeDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDcodeDto prpDcodeDto, String mode) throws Exception {
    }

}

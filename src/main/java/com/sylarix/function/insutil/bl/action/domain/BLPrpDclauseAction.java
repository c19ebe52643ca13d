package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDclauseDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDclause型业务处理类
 * </p>
 */
public class BLPrpDclauseAction extends BLPrpDclauseActionBase {

    /**
     * @param dbManager
     * @param prpDclauseDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDclauseDto prpDclauseDto, String mode) throws Exception {
    }

}

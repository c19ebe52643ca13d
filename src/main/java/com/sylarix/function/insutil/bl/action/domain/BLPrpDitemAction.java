package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDitemDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDitem型业务处理类
 * </p>
 */
public class BLPrpDitemAction extends BLPrpDitemActionBase {

    /**
     * @param dbManager
     * @param prpDitemDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDitemDto prpDitemDto, String mode) throws Exception {
    }

}

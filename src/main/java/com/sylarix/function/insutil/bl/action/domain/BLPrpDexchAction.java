package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDexchDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDexch型业务处理类
 * </p>
 */
public class BLPrpDexchAction extends BLPrpDexchActionBase {

    /**
     * @param dbManager
     * @param prpDexchDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDexchDto prpDexchDto, String mode) throws Exception {
    }

}

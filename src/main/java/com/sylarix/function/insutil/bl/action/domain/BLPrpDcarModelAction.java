package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcarModelDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDcarModel型业务处理类
 * </p>
 */
public class BLPrpDcarModelAction extends BLPrpDcarModelActionBase {

    /**
     * @param dbManager
     * @param prpDcarModelDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDcarModelDto prpDcarModelDto, String mode) throws Exception {
    }

}

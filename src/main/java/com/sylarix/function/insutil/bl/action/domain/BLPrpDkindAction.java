package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDkindDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDkind型业务处理类
 * </p>
 */
public class BLPrpDkindAction extends BLPrpDkindActionBase {

    /**
     * @param dbManager
     * @param prpDkindDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDkindDto prpDkindDto, String mode) throws Exception {
    }

}

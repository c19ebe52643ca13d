package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDclassDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDclass型业务处理类
 * </p>
 */
public class BLPrpDclassAction extends BLPrpDclassActionBase {

    /**
     * @param dbManager
     * @param prpDclassDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDclassDto prpDclassDto, String mode) throws Exception {
    }

}

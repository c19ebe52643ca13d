package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDclauseKindDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDclauseKind型业务处理类
 * </p>
 */
public class BLPrpDclauseKindAction extends BLPrpDclauseKindActionBase {

    /**
     * @param dbManager
     * @param prpDclauseKindDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDclauseKindDto prpDclauseKindDto, String mode) throws Exception {
    }

}

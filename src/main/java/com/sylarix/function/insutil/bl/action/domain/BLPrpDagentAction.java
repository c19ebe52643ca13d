package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDagentDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDagent型业务处理类
 * </p>
 */
public class BLPrpDagentAction extends BLPrpDagentActionBase {

    /**
     * @param dbManager
     * @param prpDagentDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDagentDto prpDagentDto, String mode) throws Exception {
    }

}

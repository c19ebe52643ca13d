package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDagentComDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDagentCom型业务处理类
 * </p>
 */
public class BLPrpDagentComAction extends BLPrpDagentComActionBase {

    /**
     * @param dbManager
     * @param prpDagentComDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDagentComDto prpDagentComDto, String mode) throws Exception {
    }

}

package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDidentifierDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDidentifier型业务处理类
 */
public class BLPrpDidentifierAction extends BLPrpDidentifierActionBase {

    /**
     * @param dbManager
     * @param prpDidentifierDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDidentifierDto prpDidentifierDto, String mode) throws Exception {
    }

}

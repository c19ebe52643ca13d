package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDareaGroupDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDareaGroup型业务处理类
 * </p>
 */
public class BLPrpDareaGroupAction extends BLPrpDareaGroupActionBase {

    /**
     * @param dbManager
     * @param prpDareaGroupDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDareaGroupDto prpDareaGroupDto, String mode) throws Exception {
    }

}

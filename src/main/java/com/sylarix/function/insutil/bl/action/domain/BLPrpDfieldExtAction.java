package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDfieldExtDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDfieldExt型业务处理类
 * </p>
 */
public class BLPrpDfieldExtAction extends BLPrpDfieldExtActionBase {

    /**
     * @param dbManager
     * @param prpDfieldExtDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDfieldExtDto prpDfieldExtDto, String mode) throws Exception {
    }

}

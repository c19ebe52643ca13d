package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDprofitDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDprofit型业务处理类
 * </p>
 */
public class BLPrpDprofitAction extends BLPrpDprofitActionBase {

    /**
     * @param dbManager
     * @param prpDprofitDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDprofitDto prpDprofitDto, String mode) throws Exception {

    }

}

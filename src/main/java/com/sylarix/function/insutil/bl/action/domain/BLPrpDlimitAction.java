package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDlimitDto;
import com.sylarix.sysframework.reference.DBManager;

/**
 * PrpDlimit型业务处理类
 * </p>
 */
public class BLPrpDlimitAction extends BLPrpDlimitActionBase {

    /**
     * @param dbManager
     * @param prpDlimitDto
     * @param mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpDlimitDto prpDlimitDto, String mode) throws Exception {
    }

}

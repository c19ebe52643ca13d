package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJpayRefDetailAction extends BLPrpJpayRefDetailActionBase  {

    private static Log logger = LogFactory.getLog(BLPrpJpayRefDetailAction.class);
    /**
     * 支付明细-Dto与DB的转换，空实现
     * @param dbManager 数据管理类
     * @param prpJPayRefDetailDto 支付明细Dto
     * @param mode 转换模式
     * @throws Exception 转换过程中错误信息
     */
    public void convertDto(DBManager dbManager, PrpJpayRefDetailDto prpJPayRefDetailDto, String mode) throws Exception{

    }

}

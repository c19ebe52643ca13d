package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJplanFeeHisDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Business logic action class for PrpJplanFeeHis.
 */
public class BLPrpJplanFeeHisAction extends BLPrpJplanFeeHisActionBase {

    private static Log logger = LogFactory.getLog(BLPrpJplanFeeHisAction.class);

    /**
     * Convert hook for a dto according to the given mode; does nothing here.
     * 
     * @param prpJplanFeeHisDto
     *            Data transfer object.
     * @param mode
     *            Conversion mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpJplanFeeHisDto prpJplanFeeHisDto, String mode) throws Exception {
    }
}

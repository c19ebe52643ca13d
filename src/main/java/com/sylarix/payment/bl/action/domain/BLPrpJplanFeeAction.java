package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJplanFeeDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Business logic action class for PrpJplanFee.
 */
public class BLPrpJplanFeeAction extends BLPrpJplanFeeActionBase {

    private static Log logger = LogFactory.getLog(BLPrpJplanFeeAction.class);

    /**
     * Convert hook for a dto according to the given mode; does nothing here.
     * 
     * @param prpJplanFeeDto
     *            Data transfer object.
     * @param mode
     *            Conversion mode
     * @throws Exception
     */
    public void convertDto(DBManager dbManager, PrpJplanFeeDto prpJplanFeeDto, String mode) throws Exception {
    }
}

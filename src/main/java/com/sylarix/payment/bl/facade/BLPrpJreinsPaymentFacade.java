/*
 * Adds a single update method to the reinsurance payment base facade, delegating to
 * BLPrpJreinsPaymentAction.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsPaymentAction;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJreinsPaymentFacade extends BLPrpJreinsPaymentFacadeBase
{

    private static Log logger = LogFactory
        .getLog(BLPrpJreinsPaymentFacade.class);

    public BLPrpJreinsPaymentFacade()
    {
    }

    /**
     * Runs on the caller's dbManager, so connection handling and any transaction stay with the
     * caller.
     */
    public void update(DBManager dbManager, PrpJreinsPaymentDto prpJReinsPaymentDto) throws Exception {
        BLPrpJreinsPaymentAction blPrpJReinsPaymentAction = new BLPrpJreinsPaymentAction();
            blPrpJReinsPaymentAction.update(dbManager, prpJReinsPaymentDto);
    }
}

/*
 * Adds an insert of voucher number records, delegated to BLPrpJvoucherNoAction, to the base
 * facade.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJvoucherNoAction;
import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJvoucherNoFacade extends BLPrpJvoucherNoFacadeBase
{
    private static Log logger = LogFactory.getLog(BLPrpJvoucherNoFacade.class);
    public BLPrpJvoucherNoFacade()
    {

    }
    
    /**
     * The caller supplies and manages dbManager; this method does not open, commit or close it.
     */
    public void insert(DBManager dbManager,PrpJvoucherNoDto dto) throws Exception
    {
        BLPrpJvoucherNoAction blPrpJvoucherNoAction = new BLPrpJvoucherNoAction();
        blPrpJvoucherNoAction.insert(dbManager, dto);
    }
}

/*
 * Wraps the reinsurance fee item action so a caller can run queryReinsFeeCollections without
 * supplying a connection: the facade opens a DBManager on PAYMENTDATASOURCE, delegates, and closes
 * it.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJreinsFeeItemFacade extends BLPrpJreinsFeeItemFacadeBase 
{

    private static Log logger = LogFactory
        .getLog(BLPrpJreinsFeeItemFacade.class);

    public BLPrpJreinsFeeItemFacade()
    {
    }

    /**
     * conditions reaches the action unchanged, blank input included; the finally block closes the
     * connection whether or not the query throws.
     */
    public Collection queryReinsFeeCollections(String conditions)
        throws Exception
    {
        Collection coll = new ArrayList();
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeAction = new BLPrpJreinsFeeItemAction();
        try
        {
            dbManager.open(SysConfig.getProperty(
                "PAYMENTDATASOURCE"));
            coll = blPrpJreinsFeeAction.queryReinsFeeCollections(dbManager,
                conditions);
        } catch (Exception exception)
        {
            throw exception;
        } finally
        {
            dbManager.close();
        }
        return coll;
    }
}

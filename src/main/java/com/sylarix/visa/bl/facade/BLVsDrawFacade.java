/*
 * Adds a batch update of draw records to the inherited BLVsDrawFacadeBase behaviour. It passes the
 * whole collection to BLVsDrawAction.updateList inside one transaction on the payment data source.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.visa.bl.action.domain.BLVsDrawAction;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsDrawFacade extends BLVsDrawFacadeBase
{
    private static Log logger = LogFactory.getLog(BLVsDrawFacade.class);

    /**
     * The collection reaches the action unchanged. Any exception rolls back every update in the
     * batch and is rethrown, and the connection is closed either way.
     */
    public void updateList(Collection vsDrawDtoLit)
            throws Exception {
         DBManager db = new DBManager();
         BLVsDrawAction vsDrawAction = new BLVsDrawAction();
         try {
             db.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
             db.beginTransaction();
             vsDrawAction.updateList(db,vsDrawDtoLit);
             db.commitTransaction();
         }
         catch (Exception e) {
             db.rollbackTransaction();
             throw e;
         }
         finally {
             db.close();
         }
     }

}

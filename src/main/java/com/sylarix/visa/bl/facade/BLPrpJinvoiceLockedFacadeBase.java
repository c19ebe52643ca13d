/*
 * Offers a single write, insert, for BLPrpJinvoiceLockedAction. The call opens a new DBManager
 * from config key sysconst.VISA_JNDI and runs the insert between beginTransaction and
 * commitTransaction. On failure it rolls back before rethrowing, and closes the manager in finally
 * on every path.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.domain.BLPrpJinvoiceLockedAction;
import com.sylarix.visa.dto.domain.PrpJinvoiceLockedDto;

/**
 * Opens the visa data source for each call and hands it to BLPrpJinvoiceLockedAction; writes run in one
 * transaction.
 */
public class BLPrpJinvoiceLockedFacadeBase {

    public void insert(PrpJinvoiceLockedDto prpJinvoiceLockedDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJinvoiceLockedAction blAction = new BLPrpJinvoiceLockedAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            dbManager.beginTransaction();
            blAction.insert(dbManager, prpJinvoiceLockedDto);
            dbManager.commitTransaction();
        } catch (Exception exception) {
            // Rollback precedes the rethrow and the finally close, so a failed insert is not
            // committed.
            dbManager.rollbackTransaction();
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}

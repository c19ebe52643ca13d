/*
 * Changes a user's password by running BLChangePasswordAction inside one transaction on a new
 * payment data source connection. The transaction is committed on success and rolled back on any
 * exception.
 */
package com.sylarix.function.insutil.bl.facade;

import com.sylarix.function.insutil.bl.action.custom.BLChangePasswordAction;
import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

/**
 * 修改密码Facade: runs BLChangePasswordAction in one transaction.
 */
public class BLChangePasswordFacade {

    public void changePassword(PrpDuserDto prpDuserDto) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            new BLChangePasswordAction().changePassword(prpDuserDto, dbManager);
            dbManager.commitTransaction();
        } catch (Exception e) {
            // Any failure from open, begin, the action or commit lands here, and the rollback runs
            // before the original exception is rethrown unchanged.
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            // Runs after either the commit or the rollback.
            dbManager.close();
        }
    }
}

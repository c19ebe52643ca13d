/*
 * Writes one operation-log record in its own transaction on the PAYMENTDATASOURCE database. The
 * steps are open, begin, insert and commit; on any exception it rolls back and rethrows, then
 * closes.
 */
package com.sylarix.platform.bl.facade;

import com.sylarix.platform.dto.domain.UtiOperateRecDto;
import com.sylarix.platform.resource.dtofactory.domain.DBUtiOperateRec;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

/**
 * UtiOperateRec (operation log)的业务对象Facade
 */
public class BLUtiOperateRecFacade {

    public void insert(UtiOperateRecDto utiOperateRecDto) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            dbManager.beginTransaction();
            new DBUtiOperateRec(dbManager).insert(utiOperateRecDto);
            dbManager.commitTransaction();
        } catch (Exception e) {
            // This is also reached when open or beginTransaction fails, so rollback can run before
            // any transaction has begun.
            dbManager.rollbackTransaction();
            throw e;
        } finally {
            dbManager.close();
        }
    }
}

/*
 * The count query runs before the page query on the same open manager, with no transaction, and
 * the manager is closed in finally.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.resource.dtofactory.custom.DBProvideStorageQueryCollectByInstitution;

/**
 * 发放查询汇总-按机构: one page of DBProvideStorageQueryCollectByInstitution's rows with the count of all rows.
 */
public class BLVsProvideStorageQueryCollectByInstitutionFacade {

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            DBProvideStorageQueryCollectByInstitution db = new DBProvideStorageQueryCollectByInstitution(dbManager);
            // The count comes from a separate query using the same conditions string, so it covers
            // all matching rows, not just the page fetched next.
            int count = db.getCount(conditions);
            // The total count is the first argument and the page's rows the last; pageNo and
            // rowsPerPage are passed as given.
            return new PageRecord(count, pageNo, 1, rowsPerPage, db.findByConditions(conditions, pageNo, rowsPerPage));
        } finally {
            // With no catch block, exceptions from either query propagate directly, and this close
            // still runs.
            dbManager.close();
        }
    }
}

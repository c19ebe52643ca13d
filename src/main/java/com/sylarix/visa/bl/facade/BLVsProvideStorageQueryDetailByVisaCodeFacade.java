/*
 * Two paged queries on DBProvideStorageQueryDetailByVisaCode, each returning a PageRecord built
 * from a total count and one page of rows. Each opens the sysconst.VISA_JNDI source, counts first
 * and closes the manager in finally, with no transaction.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.resource.dtofactory.custom.DBProvideStorageQueryDetailByVisaCode;

/**
 * 发放/库存查询明细-按单证: one page of DBProvideStorageQueryDetailByVisaCode's rows with the count of all rows.
 */
public class BLVsProvideStorageQueryDetailByVisaCodeFacade {

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            DBProvideStorageQueryDetailByVisaCode db = new DBProvideStorageQueryDetailByVisaCode(dbManager);
            // getCount and findByConditions must filter the same way, since one supplies the total
            // and the other the rows for the same conditions.
            int count = db.getCount(conditions);
            return new PageRecord(count, pageNo, 1, rowsPerPage, db.findByConditions(conditions, pageNo, rowsPerPage));
        } finally {
            dbManager.close();
        }
    }

    public PageRecord findStorageDetailByCondition(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            DBProvideStorageQueryDetailByVisaCode db = new DBProvideStorageQueryDetailByVisaCode(dbManager);
            // The stock detail path pairs getDetailStorageCount with findStorageDetailByCondition.
            // Swapping in getCount would report a total for the provide rows instead.
            int count = db.getDetailStorageCount(conditions);
            return new PageRecord(count, pageNo, 1, rowsPerPage, db.findStorageDetailByCondition(conditions, pageNo, rowsPerPage));
        } finally {
            // This runs after both queries or after either one throws; with no catch, the
            // exception reaches the caller unwrapped.
            dbManager.close();
        }
    }
}

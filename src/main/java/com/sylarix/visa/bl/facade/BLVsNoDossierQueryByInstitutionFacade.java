/*
 * Runs one paged, read-only query: a fresh DBManager opened under sysconst.VISA_JNDI is lent to a
 * new action and closed in finally.
 */
package com.sylarix.visa.bl.facade;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.bl.action.custom.BLVsNoDossierQueryByInstitutionAction;

/**
 * Opens the visa data source for each call and hands it to BLVsNoDossierQueryByInstitutionAction.
 */
public class BLVsNoDossierQueryByInstitutionFacade {

    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        BLVsNoDossierQueryByInstitutionAction blAction = new BLVsNoDossierQueryByInstitutionAction();
        try {
            dbManager.open(AppConfig.get("sysconst.VISA_JNDI"));
            // Paging values pass through unchecked, and the returned PageRecord must stay usable
            // once the manager closes.
            return blAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbManager.close();
        }
    }
}

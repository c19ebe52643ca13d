/*
 * Fetches one page of institution-level no-dossier detail rows and wraps it in a PageRecord, after
 * turning a blank filter into the always-true predicate 1=1. A null filter throws
 * NullPointerException at trim().
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.resource.dtofactory.custom.DBNoDossierDetailQueryByInstitution;

import java.util.ArrayList;
import java.util.Collection;

public class BLVsNoDossierDetailQueryByInstitutionAction {
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception{
        DBNoDossierDetailQueryByInstitution dBNoDossierDetailQueryByInstitution = new DBNoDossierDetailQueryByInstitution(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };

        collection = dBNoDossierDetailQueryByInstitution.findByConditions(conditions, pageNo, rowsPerPage);
        // The record count is the size of the fetched collection, not the result of a separate
        // count query.
        int count = collection.size();
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        
        return pageRecord;
    }
}

/*
 * Runs the institution-level no-dossier summary query for one page and returns it as a PageRecord.
 * An empty or whitespace filter is first replaced by 1=1 so every row qualifies.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.resource.dtofactory.custom.DBNoDossierQueryByInstitution;

import java.util.ArrayList;
import java.util.Collection;

public class BLVsNoDossierQueryByInstitutionAction {
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception{
        DBNoDossierQueryByInstitution dBNoDossierQueryByInstitution = new DBNoDossierQueryByInstitution(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        collection = dBNoDossierQueryByInstitution.findByConditions(conditions, pageNo, rowsPerPage);
        // No count query runs here; the PageRecord total is taken from how many rows the finder
        // returned.
        int count = collection.size();
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        
        return pageRecord;
    }
}

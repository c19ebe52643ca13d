/*
 * Returns one page of visa rows as a PageRecord. It counts all matches for the filter before
 * fetching the page with findByConditionsMark, and a blank filter becomes 1=1.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.resource.dtofactory.custom.DBVsVisa;

import java.util.ArrayList;
import java.util.Collection;

public class BLVsVisaAction {
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception{
    	DBVsVisa dbVsVisa = new DBVsVisa(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        // The count query uses the same normalised filter, so the total covers every matching row,
        // not only this page.
        int count = dbVsVisa.getCount(conditions);
        collection = dbVsVisa.findByConditionsMark(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        
        return pageRecord;
    }
}

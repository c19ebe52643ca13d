/*
 * Pass-through layer over DBVsMarkCancelQuery. Each method builds a new finder on the caller's
 * DBManager, normalises the filter, and returns the finder's result either unchanged or wrapped in
 * a PageRecord. Calls share no state, so every call is independent and any order works. A null
 * conditions string fails at trim() with NullPointerException before any query runs.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.resource.dtofactory.custom.DBVsMarkCancelQuery;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkCancelQueryAction {
	
	private static Log logger = LogFactory.getLog(BLVsMarkProvideQueryAction.class);
	
    public VisaResultDto getResultDto(DBManager dbManager, String conditions, String strOrderWay ,int pageNo, int rowsPerPage) throws Exception{
    	DBVsMarkCancelQuery dbVsMarkCancelQuery = new DBVsMarkCancelQuery(dbManager);
    	VisaResultDto visaResultDto = new VisaResultDto();
    	// A blank or whitespace-only filter is replaced with the always-true SQL predicate 1=1, so
    	// the finder always receives a usable condition that matches every row.
    	if(conditions.trim().length() == 0) {
  	      conditions = "1=1";
  	  }
    	visaResultDto = dbVsMarkCancelQuery.getResultDto(conditions, strOrderWay,pageNo,rowsPerPage );
        return visaResultDto;
    }
    
    /**
     * Same as the paged variant, but calls the finder without a page number or page size.
     */
    public VisaResultDto getResultDto(DBManager dbManager, String conditions, String strOrderWay) throws Exception{
    	DBVsMarkCancelQuery dbVsMarkCancelQuery = new DBVsMarkCancelQuery(dbManager);
    	VisaResultDto visaResultDto = new VisaResultDto();
    	if(conditions.trim().length() == 0) {
  	      conditions = "1=1";
  	  }
    	visaResultDto = dbVsMarkCancelQuery.getResultDto(conditions, strOrderWay );
        return visaResultDto;
    }
    
    public PageRecord findByConditions(DBManager dbManager, String conditions, String strOrderWay, int pageNo, int rowsPerPage) throws Exception{
    	DBVsMarkCancelQuery dbVsMarkCancelQuery = new DBVsMarkCancelQuery(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        // The total is counted with the same filter in its own query before the page is fetched,
        // so the PageRecord total covers every matching row, not just this page.
        int count = dbVsMarkCancelQuery.getCount(conditions);
        collection = dbVsMarkCancelQuery.findByConditions(conditions,strOrderWay, pageNo, rowsPerPage);
        
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        
        return pageRecord;
    }
    
    public Collection findByConditions(DBManager dbManager, String conditions, String strOrderWay) throws Exception{
    	DBVsMarkCancelQuery dbVsMarkCancelQuery = new DBVsMarkCancelQuery(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        collection = dbVsMarkCancelQuery.findByConditions(conditions, strOrderWay);
       
        return collection;
    }
    
    /**
     * Returns the number of rows matching the normalised filter, with no ordering or paging.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
    	DBVsMarkCancelQuery dbVsMarkCancelQuery = new DBVsMarkCancelQuery(dbManager);
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
    
        int count = dbVsMarkCancelQuery.getCount(conditions);
        return count;
}

}

/*
 * Delegates use-record queries to DBVsMarkUseQuery. It returns the finder's VisaResultDto, a
 * PageRecord with a separately counted total, the raw ordered rows, or just the count. A new
 * finder is built per call from the caller's DBManager, and the class holds only a logger. A null
 * filter throws NullPointerException at trim().
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.resource.dtofactory.custom.DBVsMarkUseQuery;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkUseQueryAction {
	
	private static Log logger = LogFactory.getLog(BLVsMarkUseQueryAction.class);
	
    public VisaResultDto getResultDto(DBManager dbManager, String conditions, String strOrderWay ,int pageNo, int rowsPerPage) throws Exception{
    	DBVsMarkUseQuery dbVsMarkUseQuery = new DBVsMarkUseQuery(dbManager);
    	VisaResultDto visaResultDto = new VisaResultDto();
    	// Blank filters become 1=1, so the query always gets a predicate, one that matches every
    	// row.
    	if(conditions.trim().length() == 0) {
  	      conditions = "1=1";
  	  }
    	visaResultDto = dbVsMarkUseQuery.getResultDto(conditions, strOrderWay,pageNo,rowsPerPage );
        return visaResultDto;
    }
    
    /**
     * Same as above, but no page number or size is passed to the finder.
     */
    public VisaResultDto getResultDto(DBManager dbManager, String conditions, String strOrderWay) throws Exception{
    	DBVsMarkUseQuery dbVsMarkUseQuery = new DBVsMarkUseQuery(dbManager);
    	VisaResultDto visaResultDto = new VisaResultDto();
    	if(conditions.trim().length() == 0) {
  	      conditions = "1=1";
  	  }
    	visaResultDto = dbVsMarkUseQuery.getResultDto(conditions, strOrderWay);
        return visaResultDto;
    }
    
    public PageRecord findByConditions(DBManager dbManager, String conditions, String strOrderWay, int pageNo, int rowsPerPage) throws Exception{
    	DBVsMarkUseQuery dbVsMarkUseQuery = new DBVsMarkUseQuery(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        // Total matches are counted first with the same filter. For example, 57 matching rows give
        // a PageRecord total of 57 whatever pageNo and rowsPerPage are requested.
        int count = dbVsMarkUseQuery.getCount(conditions);
        
        collection = dbVsMarkUseQuery.findByConditions(conditions, strOrderWay, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        
        return pageRecord;
    }
    
    /**
     * Unpaged, ordered fetch returned as a bare Collection.
     */
    public Collection findByConditions(DBManager dbManager, String conditions, String strOrderWay) throws Exception{
    	DBVsMarkUseQuery dbVsMarkUseQuery = new DBVsMarkUseQuery(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        collection = dbVsMarkUseQuery.findByConditions(conditions, strOrderWay);
       
        return collection;
    }
    
    /**
     * Counts matches for the normalised filter; no order or paging applies.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
    	DBVsMarkUseQuery dbVsMarkUseQuery = new DBVsMarkUseQuery(dbManager);
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
    
        int count = dbVsMarkUseQuery.getCount(conditions);
        return count;
    }

}

/*
 * Thin service layer over DBVsMarkStorageQuery offering result-DTO, paged, unpaged and count
 * lookups for one filter string. Every method opens its own finder on the supplied DBManager and
 * keeps nothing between calls, so call order does not matter. The filter must be non-null, since
 * trim() is called on it first.
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.resource.dtofactory.custom.DBVsMarkStorageQuery;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkStorageQueryAction {
	
	private static Log logger = LogFactory.getLog(BLVsMarkProvideQueryAction.class);
	
    public VisaResultDto getResultDto(DBManager dbManager, String conditions, String strOrderWay ,int pageNo, int rowsPerPage) throws Exception{
    	DBVsMarkStorageQuery dbVsMarkStorageQuery = new DBVsMarkStorageQuery(dbManager);
    	VisaResultDto visaResultDto = new VisaResultDto();
    	// An empty or all-whitespace filter is swapped for 1=1, an always-true predicate, so the
    	// storage query matches every row instead of receiving an empty condition.
    	if(conditions.trim().length() == 0) {
  	      conditions = "1=1";
  	  }
    	visaResultDto = dbVsMarkStorageQuery.getResultDto(conditions, strOrderWay,pageNo,rowsPerPage );
        return visaResultDto;
    }
    
    /**
     * Unpaged form: identical filter handling, but the finder gets no page number or size.
     */
    public VisaResultDto getResultDto(DBManager dbManager, String conditions, String strOrderWay) throws Exception{
    	DBVsMarkStorageQuery dbVsMarkStorageQuery = new DBVsMarkStorageQuery(dbManager);
    	VisaResultDto visaResultDto = new VisaResultDto();
    	if(conditions.trim().length() == 0) {
  	      conditions = "1=1";
  	  }
    	visaResultDto = dbVsMarkStorageQuery.getResultDto(conditions, strOrderWay);
        return visaResultDto;
    }
    
    public PageRecord findByConditions(DBManager dbManager, String conditions, String strOrderWay, int pageNo, int rowsPerPage) throws Exception{
    	DBVsMarkStorageQuery dbVsMarkStorageQuery = new DBVsMarkStorageQuery(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        // Runs a separate count with the same filter before fetching the page, so the PageRecord
        // total is all matches rather than the rows on this page.
        int count = dbVsMarkStorageQuery.getCount(conditions);
        collection = dbVsMarkStorageQuery.findByConditions(conditions,strOrderWay, pageNo, rowsPerPage);
        
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        
        return pageRecord;
    }
    
    /**
     * Returns the ordered, unpaged rows as a Collection without a PageRecord wrapper.
     */
    public Collection findByConditions(DBManager dbManager, String conditions, String strOrderWay) throws Exception{
    	DBVsMarkStorageQuery dbVsMarkStorageQuery = new DBVsMarkStorageQuery(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        collection = dbVsMarkStorageQuery.findByConditions(conditions, strOrderWay);
       
        return collection;
    }
    
    /**
     * Row count for the normalised filter only; ordering is irrelevant here.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
    	DBVsMarkStorageQuery dbVsMarkStorageQuery = new DBVsMarkStorageQuery(dbManager);
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
    
        int count = dbVsMarkStorageQuery.getCount(conditions);
        return count;
}

}

/*
 * Query facade over DBVsMarkProvideQuery that turns a filter string plus ordering, and optionally
 * a provide style and page bounds, into a VisaResultDto, a PageRecord, a plain Collection, or a
 * row count. Each method creates a fresh finder on the given DBManager, so no state is kept
 * between calls. Every method first swaps a blank filter for 1=1; a null filter throws
 * NullPointerException at trim().
 */
package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.custom.VisaResultDto;
import com.sylarix.visa.resource.dtofactory.custom.DBVsMarkProvideQuery;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkProvideQueryAction {
	
	private static Log logger = LogFactory.getLog(BLVsMarkProvideQueryAction.class);
	
    public VisaResultDto getResultDto(DBManager dbManager, String conditions, String strQrderWay ,int pageNo, int rowsPerPage) throws Exception{
    	DBVsMarkProvideQuery dbVsMarkProvideQuery = new DBVsMarkProvideQuery(dbManager);
    	VisaResultDto visaResultDto = new VisaResultDto();
    	// Blank or whitespace-only filters become the always-true predicate 1=1, so the finder
    	// gets a condition that matches all rows.
    	if(conditions.trim().length() == 0) {
  	      conditions = "1=1";
  	  }
    	visaResultDto = dbVsMarkProvideQuery.getResultDto(conditions, strQrderWay,pageNo,rowsPerPage );
        return visaResultDto;
    }
    
    /**
     * Unpaged counterpart of the method above: same filter handling, no page bounds.
     */
    public VisaResultDto getResultDto(DBManager dbManager, String conditions, String strQrderWay) throws Exception{
    	DBVsMarkProvideQuery dbVsMarkProvideQuery = new DBVsMarkProvideQuery(dbManager);
    	VisaResultDto visaResultDto = new VisaResultDto();
    	if(conditions.trim().length() == 0) {
  	      conditions = "1=1";
  	  }
    	visaResultDto = dbVsMarkProvideQuery.getResultDto(conditions, strQrderWay );
        return visaResultDto;
    }
    
    /**
     * The total below is counted from conditions alone; strProvideStyle is passed only to the row
     * fetch.
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, String strOrderWay, String strProvideStyle, int pageNo, int rowsPerPage) throws Exception{
    	DBVsMarkProvideQuery dbVsMarkProvideQuery = new DBVsMarkProvideQuery(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
       
        // Counted before the page fetch so the PageRecord carries the full match total, not this
        // page's size.
        int count = dbVsMarkProvideQuery.getCount(conditions);
        collection = dbVsMarkProvideQuery.findByConditions(conditions,strOrderWay, strProvideStyle, pageNo, rowsPerPage);
        
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        
        return pageRecord;
    }
    

    
    /**
     * Unpaged variant that still narrows rows by provide style.
     */
    public Collection findByConditions(DBManager dbManager, String conditions, String strQrderWay, String strProvideStyle) throws Exception{
    	DBVsMarkProvideQuery dbVsMarkProvideQuery = new DBVsMarkProvideQuery(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        collection = dbVsMarkProvideQuery.findByConditions(conditions, strQrderWay, strProvideStyle);
     
        
        return collection;
    }
    
    public PageRecord findByConditions(DBManager dbManager, String conditions, String strQrderWay, int pageNo, int rowsPerPage) throws Exception{
    	DBVsMarkProvideQuery dbVsMarkProvideQuery = new DBVsMarkProvideQuery(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        // Unlike the other count calls, this one first passes the filter through
        // SqlUtils.getWherePartForGetCount and counts that result, while the row fetch below gets
        // the filter unchanged.
        int count = dbVsMarkProvideQuery.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsMarkProvideQuery.findByConditions(conditions, strQrderWay, pageNo, rowsPerPage);
        
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        
        return pageRecord;
    }
    
    public Collection findByConditions(DBManager dbManager, String conditions, String strQrderWay) throws Exception{
    	DBVsMarkProvideQuery dbVsMarkProvideQuery = new DBVsMarkProvideQuery(dbManager);
        Collection collection = new ArrayList(); 
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
        
        // Reuses the paged four-argument finder with zero for both page number and page size,
        // rather than calling a separate unpaged finder.
        collection = dbVsMarkProvideQuery.findByConditions(conditions, strQrderWay, 0, 0);
        
    
        
        return collection;
    }
    
    /**
     * Counts rows matching the normalised filter; no ordering or paging applies.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
    	DBVsMarkProvideQuery dbVsMarkProvideQuery = new DBVsMarkProvideQuery(dbManager);
        if(conditions.trim().length() == 0) {
            conditions = "1=1";
        };
    
        int count = dbVsMarkProvideQuery.getCount(conditions);
        return count;
    }


}

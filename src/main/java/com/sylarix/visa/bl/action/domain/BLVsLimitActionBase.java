/*
 * Provides business-layer CRUD and query calls for limit rows, keyed by visa code, user type and
 * user code, over DBVsLimit. Each call builds a new DBVsLimit on the caller's DBManager and
 * delegates one operation. No state is kept, so the DBManager decides connection and transaction
 * scope. The queries and the count rewrite a blank conditions string to "1=1"; a null one throws
 * NullPointerException at trim.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsLimitDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsLimit;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsLimitActionBase {
    private static Log logger = LogFactory.getLog(BLVsLimitActionBase.class);
    
    public BLVsLimitActionBase() {}

    public void insert(DBManager dbManager,VsLimitDto vsLimitDto) throws Exception {
    	DBVsLimit dbVsLimit = new DBVsLimit(dbManager);
		dbVsLimit.insert(vsLimitDto);
    }
    
    public void delete(DBManager dbManager,String visaCode, String userType, String userCode) throws Exception {
    	DBVsLimit dbVsLimit = new DBVsLimit(dbManager);
    	// A row is identified by all three key parts, passed as visa code, user type, user code.
    	// findByPrimaryKey uses the same order.
    	dbVsLimit.delete(visaCode,userType,userCode);
    }
    
    public void deleteByConditions(DBManager dbManager,String conditions) throws Exception {
    	DBVsLimit dbVsLimit = new DBVsLimit(dbManager);
    	dbVsLimit.deleteByConditions(conditions);
    }
    
    public void update(DBManager dbManager,VsLimitDto vsLimitDto) throws Exception {
    	DBVsLimit dbVsLimit = new DBVsLimit(dbManager);
    	dbVsLimit.update(vsLimitDto);
    }
    
    public VsLimitDto findByPrimaryKey(DBManager dbManager,String visaCode, String userType, String userCode) throws Exception{
    	DBVsLimit dbVsLimit = new DBVsLimit(dbManager);
    	VsLimitDto vsLimitDto = null;
    	
		vsLimitDto = dbVsLimit.findByPrimaryKey(visaCode,userType,userCode);
		return vsLimitDto;    	
    }
    
    public PageRecord findByConditions(DBManager dbManager,String conditions, int pageNo, int rowsPerPage) throws Exception {
    	DBVsLimit dbVsLimit = new DBVsLimit(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) {
    		conditions = "1=1";
    	}
        // The total is counted over the string SqlUtils.getWherePartForGetCount builds from
        // conditions. The page is then fetched with the unchanged conditions, and both feed
        // PageRecord along with the constant 1 and the page size.
        int getAllCount = dbVsLimit.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsLimit.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(getAllCount, pageNo, 1, rowsPerPage, collection);
        return pageRecord;	
    }

    public Collection findByConditions(DBManager dbManager,String conditions) throws Exception{
    	DBVsLimit dbVsLimit = new DBVsLimit(dbManager);
    	Collection collection = new ArrayList();
		if(conditions.trim().length()==0){
			conditions = "1=1";
		}
		// The unpaged overload reuses the paged data-layer call with 0 for both page number and
		// rows per page.
		collection = dbVsLimit.findByConditions(conditions,0,0);
		return collection;		
    }
    
    public int getCount(DBManager dbManager,String conditions) throws Exception{
    	DBVsLimit dbVsLimit = new DBVsLimit(dbManager);
		if(conditions.trim().length() == 0){
			conditions = "1=1";
		}
		// This count gets the conditions as given after the blank check, not the SqlUtils-derived
		// where part used for paging.
		int count = dbVsLimit.getCount(conditions);
		return count;		
    }
}

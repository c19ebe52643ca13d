/*
 * Wraps the DBVsFind data-access class for the business layer. Each method builds a new DBVsFind
 * bound to the caller's DBManager and passes one insert, delete, update, key lookup, conditional
 * query or count on to it. Nothing is kept between calls, so the connection and transaction scope
 * belong to the DBManager the caller supplies. The query and count methods replace a blank
 * conditions string with "1=1", so the data layer never gets an empty where clause. A null
 * conditions string throws NullPointerException at trim.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsFindDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsFind;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsFindActionBase {
    private static Log logger = LogFactory.getLog(BLVsFindActionBase.class);
    
    public BLVsFindActionBase() {}

    public void insert(DBManager dbManager,VsFindDto vsFindDto) throws Exception {
    	DBVsFind dbVsFind = new DBVsFind(dbManager);
		dbVsFind.insert(vsFindDto);
    }
    
    public void delete(DBManager dbManager,String findID) throws Exception {
    	DBVsFind dbVsFind = new DBVsFind(dbManager);
    	dbVsFind.delete(findID);
    }
    
    public void deleteByConditions(DBManager dbManager,String conditions) throws Exception {
    	DBVsFind dbVsFind = new DBVsFind(dbManager);
    	dbVsFind.deleteByConditions(conditions);
    }
    
    public void update(DBManager dbManager,VsFindDto vsFindDto) throws Exception {
    	DBVsFind dbVsFind = new DBVsFind(dbManager);
    	dbVsFind.update(vsFindDto);
    }
    
    public VsFindDto findByPrimaryKey(DBManager dbManager,String findID) throws Exception{
    	DBVsFind dbVsFind = new DBVsFind(dbManager);
    	VsFindDto vsFindDto = null;
    	
		vsFindDto = dbVsFind.findByPrimaryKey(findID);
		return vsFindDto;    	
    }
    
    public PageRecord findByConditions(DBManager dbManager,String conditions, int pageNo, int rowsPerPage) throws Exception {
    	DBVsFind dbVsFind = new DBVsFind(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) {
    		conditions = "1=1";
    	}
        // The total is counted from the string that SqlUtils.getWherePartForGetCount derives from
        // conditions. The page below is fetched with conditions unchanged, and the two results go
        // into one PageRecord.
        int getAllCount = dbVsFind.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsFind.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(getAllCount, pageNo, 1, rowsPerPage, collection);
        return pageRecord;	
    }

    public Collection findByConditions(DBManager dbManager,String conditions) throws Exception{
    	DBVsFind dbVsFind = new DBVsFind(dbManager);
    	Collection collection = new ArrayList();
		if(conditions.trim().length()==0){
			conditions = "1=1";
		}
		// This overload takes no paging arguments, so it passes 0 for both page number and rows
		// per page. The returned collection replaces the empty ArrayList created above.
		collection = dbVsFind.findByConditions(conditions,0,0);
		return collection;		
    }
    
    public int getCount(DBManager dbManager,String conditions) throws Exception{
    	DBVsFind dbVsFind = new DBVsFind(dbManager);
		// Unlike the paged query, the count here gets conditions as given after the blank check,
		// without the SqlUtils extraction step.
		if(conditions.trim().length() == 0){
			conditions = "1=1";
		}
		int count = dbVsFind.getCount(conditions);
		return count;		
    }
}

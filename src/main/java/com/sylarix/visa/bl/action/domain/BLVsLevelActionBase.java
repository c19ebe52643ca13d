/*
 * Provides business-layer CRUD and query calls for unit-level rows keyed by unit type and unit
 * code, each delegating to a new DBVsLevel built on the caller's DBManager. No state survives a
 * call, so every method can run inside whatever transaction the DBManager holds. The conditional
 * queries and the count turn a blank conditions string into "1=1" before delegating. A null
 * conditions string fails at trim with NullPointerException.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsLevelDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsLevel;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsLevelActionBase {
    private static Log logger = LogFactory.getLog(BLVsLevelActionBase.class);
    
    public BLVsLevelActionBase() {}

    public void insert(DBManager dbManager,VsLevelDto vsLevelDto) throws Exception {
    	DBVsLevel dbVsLevel = new DBVsLevel(dbManager);
		dbVsLevel.insert(vsLevelDto);
    }
    
    public void delete(DBManager dbManager,String unitType, String unitCode) throws Exception {
    	DBVsLevel dbVsLevel = new DBVsLevel(dbManager);
    	// Both key parts are needed to identify one row. The argument order is unit type, then
    	// unit code, both here and in findByPrimaryKey.
    	dbVsLevel.delete(unitType,unitCode);
    }
    
    public void deleteByConditions(DBManager dbManager,String conditions) throws Exception {
    	DBVsLevel dbVsLevel = new DBVsLevel(dbManager);
    	dbVsLevel.deleteByConditions(conditions);
    }
    
    public void update(DBManager dbManager,VsLevelDto vsLevelDto) throws Exception {
    	DBVsLevel dbVsLevel = new DBVsLevel(dbManager);
    	dbVsLevel.update(vsLevelDto);
    }
    
    public VsLevelDto findByPrimaryKey(DBManager dbManager,String unitType, String unitCode) throws Exception{
    	DBVsLevel dbVsLevel = new DBVsLevel(dbManager);
    	VsLevelDto vsLevelDto = null;
    	
		vsLevelDto = dbVsLevel.findByPrimaryKey(unitType,unitCode);
		return vsLevelDto;    	
    }
    
    public PageRecord findByConditions(DBManager dbManager,String conditions, int pageNo, int rowsPerPage) throws Exception {
    	DBVsLevel dbVsLevel = new DBVsLevel(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) {
    		conditions = "1=1";
    	}
        // The total comes from the where part SqlUtils.getWherePartForGetCount extracts, while the
        // page uses the full conditions. PageRecord combines the count, page number, page size and
        // rows.
        int getAllCount = dbVsLevel.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsLevel.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(getAllCount, pageNo, 1, rowsPerPage, collection);
        return pageRecord;	
    }

    public Collection findByConditions(DBManager dbManager,String conditions) throws Exception{
    	DBVsLevel dbVsLevel = new DBVsLevel(dbManager);
    	Collection collection = new ArrayList();
		if(conditions.trim().length()==0){
			conditions = "1=1";
		}
		// Passing 0 for page number and page size is how this unpaged overload calls the shared
		// paged data-layer method.
		collection = dbVsLevel.findByConditions(conditions,0,0);
		return collection;		
    }
    
    public int getCount(DBManager dbManager,String conditions) throws Exception{
    	DBVsLevel dbVsLevel = new DBVsLevel(dbManager);
		if(conditions.trim().length() == 0){
			conditions = "1=1";
		}
		// The count receives the conditions directly, without the SqlUtils extraction used by the
		// paged query.
		int count = dbVsLevel.getCount(conditions);
		return count;		
    }
}

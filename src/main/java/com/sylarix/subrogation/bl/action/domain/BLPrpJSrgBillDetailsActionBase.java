/*
 * Gives bill details records insert, delete, update, key lookup, condition search and counting.
 * Each call is handed to a new DBPrpJSrgBillDetails built on the caller's DBManager. No method
 * here opens, commits or closes that manager, so the caller owns the connection and any
 * transaction around a sequence of calls. The find and count methods replace blank conditions with
 * 1=1, an always-true condition.
 */
package com.sylarix.subrogation.bl.action.domain;

import com.sylarix.subrogation.dto.domain.PrpJSrgBillDetailsDto;
import com.sylarix.subrogation.resource.dtofactory.domain.DBPrpJSrgBillDetails;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJSrgBillDetailsActionBase
{
    private static Logger logger = Logger
    .getLogger(BLPrpJSrgBillDetailsActionBase.class);
    public void insert(DBManager dbManager, PrpJSrgBillDetailsDto prpJSrgBillDetailsDto) throws Exception
    {
        DBPrpJSrgBillDetails dbPrpJSrgBillDetails = new DBPrpJSrgBillDetails(
                dbManager);
        dbPrpJSrgBillDetails.insert(prpJSrgBillDetailsDto);
    }
    
    /**
     * The record key has three parts: mainBillBilateralNo, businessNo and serialNo. These are the
     * same three fields the details DTO carries.
     */
    public void delete(DBManager dbManager, String mainBillBilateralNo, String businessNo, String serialNo) throws Exception
    {
        DBPrpJSrgBillDetails dbPrpJSrgBillDetails = new DBPrpJSrgBillDetails(
                dbManager);
        dbPrpJSrgBillDetails.delete(mainBillBilateralNo, businessNo, serialNo);
    }
    
    /**
     * Unlike the search and count methods, this passes blank conditions through as given.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception
    {
        DBPrpJSrgBillDetails dbPrpJSrgBillDetails = new DBPrpJSrgBillDetails(
                dbManager);
        dbPrpJSrgBillDetails.deleteByConditions(conditions);
    }
    
    public void update(DBManager dbManager, PrpJSrgBillDetailsDto prpJSrgBillDetailsDto) throws Exception
    {
        DBPrpJSrgBillDetails dbPrpJSrgBillDetails = new DBPrpJSrgBillDetails(
                dbManager);
        dbPrpJSrgBillDetails.update(prpJSrgBillDetailsDto);
    }

    public PrpJSrgBillDetailsDto findByPrimaryKey(DBManager dbManager, String mainBillBilateralNo, String businessNo, String serialNo) throws Exception
    {
        DBPrpJSrgBillDetails dbPrpJSrgBillDetails = new DBPrpJSrgBillDetails(
                dbManager);
        PrpJSrgBillDetailsDto prpJSrgBillDetailsDto = null;
        prpJSrgBillDetailsDto = dbPrpJSrgBillDetails.findByPrimaryKey(mainBillBilateralNo, businessNo, serialNo);
        return prpJSrgBillDetailsDto;
    }
    
    /**
     * Runs two queries. The first counts rows using the where part that SqlUtils derives from the
     * conditions. The second fetches the page of rows itself. Both results go into the PageRecord
     * along with the page number and page size.
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions,int pageNo,int rowsPerPage) throws Exception{
    	
    	DBPrpJSrgBillDetails dbPrpJSrgBillDetails = new DBPrpJSrgBillDetails(
                dbManager);
    	Collection collection = new ArrayList();
    	// trim throws NullPointerException on null conditions, so callers must pass at least an
    	// empty string.
    	if(conditions.trim().length()==0){
    		conditions="1=1";
    	}
    	int count = dbPrpJSrgBillDetails.getCount(SqlUtils.getWherePartForGetCount(conditions));
    	collection = dbPrpJSrgBillDetails.findByConditions(conditions,pageNo,rowsPerPage);
    	PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
    	return pageRecord;
    }
    
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception
    {
        DBPrpJSrgBillDetails dbPrpJSrgBillDetails = new DBPrpJSrgBillDetails( dbManager );
        Collection collection = new ArrayList();
        if(conditions.trim().length()==0)
        {
            conditions="1=1";
        }
        collection = dbPrpJSrgBillDetails.findByConditions(conditions);
        return collection;
    }
    
    /**
     * Counts with the raw conditions, whereas the paged search counts with the where part SqlUtils
     * derives.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
    	
    	DBPrpJSrgBillDetails dbPrpJSrgBillDetails = new DBPrpJSrgBillDetails(
                dbManager);
    	if(conditions.trim().length()==0){
    		conditions="1=1";
    	}
    	int count = dbPrpJSrgBillDetails.getCount(conditions);
    	return count;
    }
}

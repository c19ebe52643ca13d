/*
 * Gives main bill records insert, delete, update, key lookup, condition search and counting. Each
 * call builds a new DBPrpJSrgMainBill on the caller's DBManager, which no method here opens or
 * closes. Unlike a details record, a main bill is keyed by mainBillBilateralNo alone.
 */
package com.sylarix.subrogation.bl.action.domain;

import com.sylarix.subrogation.dto.domain.PrpJSrgMainBillDto;
import com.sylarix.subrogation.resource.dtofactory.domain.DBPrpJSrgMainBill;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJSrgMainBillActionBase
{
    private static Logger logger = Logger
    .getLogger(BLPrpJSrgMainBillActionBase.class);
    public void insert(DBManager dbManager, PrpJSrgMainBillDto prpJSrgMainBillDto) throws Exception
    {
        DBPrpJSrgMainBill dbPrpJSrgMainBill = new DBPrpJSrgMainBill(
                dbManager);
        dbPrpJSrgMainBill.insert(prpJSrgMainBillDto);
    }
    
    public void delete(DBManager dbManager, String mainBillBilateralNo) throws Exception
    {
        DBPrpJSrgMainBill dbPrpJSrgMainBill = new DBPrpJSrgMainBill(
                dbManager);
        dbPrpJSrgMainBill.delete(mainBillBilateralNo);
    }
    
    /**
     * Conditions are passed through unchanged. Only the search and count methods rewrite blank
     * ones.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception
    {
        DBPrpJSrgMainBill dbPrpJSrgMainBill = new DBPrpJSrgMainBill(
                dbManager);
        dbPrpJSrgMainBill.deleteByConditions(conditions);
    }
    
    public void update(DBManager dbManager, PrpJSrgMainBillDto prpJSrgMainBillDto) throws Exception
    {
        DBPrpJSrgMainBill dbPrpJSrgMainBill = new DBPrpJSrgMainBill(
                dbManager);
        dbPrpJSrgMainBill.update(prpJSrgMainBillDto);
    }

    /**
     * Returns whatever DBPrpJSrgMainBill gives for the key, with no check or default applied here.
     */
    public PrpJSrgMainBillDto findByPrimaryKey(DBManager dbManager, String mainBillBilateralNo) throws Exception
    {
        DBPrpJSrgMainBill dbPrpJSrgMainBill = new DBPrpJSrgMainBill(
                dbManager);
        PrpJSrgMainBillDto prpJSrgMainBillDto = null;
        prpJSrgMainBillDto = dbPrpJSrgMainBill.findByPrimaryKey(mainBillBilateralNo);
        return prpJSrgMainBillDto;
    }
    
    /**
     * The total and the page come from two separate queries. The total uses the where part
     * SqlUtils derives from the conditions, while the page uses the conditions as given.
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions,int pageNo,int rowsPerPage) throws Exception{
    	
    	DBPrpJSrgMainBill dbPrpJSrgMainBill = new DBPrpJSrgMainBill(
                dbManager);
    	Collection collection = new ArrayList();
    	// Blank or all-space conditions become the always-true 1=1. Null conditions throw from
    	// trim.
    	if(conditions.trim().length()==0){
    		conditions="1=1";
    	}
    	int count = dbPrpJSrgMainBill.getCount(SqlUtils.getWherePartForGetCount(conditions));
    	collection = dbPrpJSrgMainBill.findByConditions(conditions,pageNo,rowsPerPage);
    	PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
    	return pageRecord;
    }
    
    /**
     * Returns every matching row, without paging.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception
    {
        DBPrpJSrgMainBill dbPrpJSrgMainBill = new DBPrpJSrgMainBill( dbManager );
        Collection collection = new ArrayList();
        if(conditions.trim().length()==0)
        {
            conditions="1=1";
        }
        collection = dbPrpJSrgMainBill.findByConditions(conditions);
        return collection;
    }
    
    /**
     * Counts with the raw conditions, not the SqlUtils-derived where part that the paged search
     * uses.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
    	
    	DBPrpJSrgMainBill dbPrpJSrgMainBill = new DBPrpJSrgMainBill(
                dbManager);
    	if(conditions.trim().length()==0){
    		conditions="1=1";
    	}
    	int count = dbPrpJSrgMainBill.getCount(conditions);
    	return count;
    }
}

/*
 * Forwards inserts, updates, deletes, key lookups, counts and condition queries for item rows to
 * DBPrtDartiItem. Every method builds a new DBPrtDartiItem around the caller's DBManager, so the
 * work shares that manager's connection and the class keeps no per-call state. A row is identified
 * by seven strings: accYear, optType, accType, treatyType, accItemCode, voucherType and
 * articleFlag. The finders and getCount widen blank conditions to 1=1.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrtDartiItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrtDartiItem;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrtDartiItemActionBase 
{
	private static Log logger = LogFactory.getLog(BLPrtDartiItemActionBase.class);
	
    public BLPrtDartiItemActionBase() 
    {
    }
    
    public void insert(DBManager dbManager, PrtDartiItemDto prtDartiItemDto) throws Exception
    {
		DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
		dbPrtDartiItem.insert(prtDartiItemDto);
	}
	
    /**
     * The seven key parts go to DBPrtDartiItem in the order received. All are Strings, so swapping
     * two arguments still compiles but addresses a different row.
     */
    public void delete(DBManager dbManager, String accYear, String optType, String accType, String treatyType, String accItemCode, String voucherType, String articleFlag) throws Exception
    {
		DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
		dbPrtDartiItem.delete(accYear, optType, accType, treatyType, accItemCode, voucherType, articleFlag);
	}
	
    /**
     * Passes conditions straight through with no blank check, unlike the finders and getCount.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception
    {
		DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
		dbPrtDartiItem.deleteByConditions(conditions);
	}

    public void update(DBManager dbManager, PrtDartiItemDto prtDartiItemDto) throws Exception
    {
		DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
		dbPrtDartiItem.update(prtDartiItemDto);
	}

    /**
     * Uses the same seven-part key order as delete and returns whatever
     * DBPrtDartiItem.findByPrimaryKey yields.
     */
    public PrtDartiItemDto findByPrimaryKey(DBManager dbManager, String accYear, String optType, String accType, String treatyType, String accItemCode, String voucherType, String articleFlag) throws Exception
    {
		DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
		PrtDartiItemDto prtDartiItemDto = null;
		prtDartiItemDto = dbPrtDartiItem.findByPrimaryKey(accYear, optType, accType, treatyType, accItemCode, voucherType, articleFlag);
		return prtDartiItemDto;
	}

	/**
	 * Returns a PageRecord holding a total from getCount and one page of rows. For example, pageNo
	 * 2 with rowsPerPage 20 requests that page, while the count comes from its own query on the
	 * same conditions.
	 */
	public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception
	{
		DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
		Collection collection = new ArrayList();
		// Empty or whitespace-only text becomes 1=1 so the query matches all rows. A null
		// conditions string fails at trim() with NullPointerException.
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		int count = dbPrtDartiItem.getCount(SqlUtils.getWherePartForGetCount(conditions));
		collection = dbPrtDartiItem.findByConditions(conditions, pageNo, rowsPerPage);
		PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
		return pageRecord;
	}

	public Collection findByConditions(DBManager dbManager, String conditions) throws Exception
	{
		DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
		Collection collection = new ArrayList();
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		collection = dbPrtDartiItem.findByConditions(conditions);
		return collection;
	}

    /**
     * Counts on the conditions as given, skipping the SqlUtils.getWherePartForGetCount step used
     * by the paged finder.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception
    {
		DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		int count = dbPrtDartiItem.getCount(conditions);
		return count;
	}

}

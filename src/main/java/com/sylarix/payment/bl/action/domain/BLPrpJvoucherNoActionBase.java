/*
 * Gives a business-layer front over DBPrpJvoucherNo, where each method wraps the caller's
 * DBManager in a new DBPrpJvoucherNo and forwards the call to it. No state is kept between calls,
 * and all work runs on whatever connection and transaction the DBManager holds. Rows are addressed
 * by the pair payRefNo and serialNo. The finders and getCount turn blank conditions into 1=1,
 * while deleteByConditions passes its text on unchanged.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJvoucherNo;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpJvoucherNoActionBase 
{
	private static Log logger = LogFactory.getLog(BLPrpJvoucherNoActionBase.class);
	
    public BLPrpJvoucherNoActionBase() 
    {
    }
    
    public void insert(DBManager dbManager, PrpJvoucherNoDto prpJvoucherNoDto) throws Exception
    {
		DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
		dbPrpJvoucherNo.insert(prpJvoucherNoDto);
	}
	
    /**
     * Removes the one row keyed by payRefNo and serialNo, passing both to DBPrpJvoucherNo in the
     * same order.
     */
    public void delete(DBManager dbManager, String payRefNo, int serialNo) throws Exception
    {
		DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
		dbPrpJvoucherNo.delete(payRefNo, serialNo);
	}
	
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception
    {
		DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
		dbPrpJvoucherNo.deleteByConditions(conditions);
	}

    public void update(DBManager dbManager, PrpJvoucherNoDto prpJvoucherNoDto) throws Exception
    {
		DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
		dbPrpJvoucherNo.update(prpJvoucherNoDto);
	}

    public PrpJvoucherNoDto findByPrimaryKey(DBManager dbManager, String payRefNo, int serialNo) throws Exception
    {
		DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
		PrpJvoucherNoDto prpJvoucherNoDto = null;
		prpJvoucherNoDto = dbPrpJvoucherNo.findByPrimaryKey(payRefNo, serialNo);
		return prpJvoucherNoDto;
	}

	/**
	 * Builds one page plus a total by running two separate queries on the same DBManager. The
	 * count uses the conditions after SqlUtils.getWherePartForGetCount, and the rows use the
	 * conditions as given.
	 */
	public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception
	{
		DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
		Collection collection = new ArrayList();
		// A null conditions string throws NullPointerException here, before any query runs. Text
		// such as three spaces trims to length 0 and becomes 1=1, which matches every row.
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		int count = dbPrpJvoucherNo.getCount(SqlUtils.getWherePartForGetCount(conditions));
		collection = dbPrpJvoucherNo.findByConditions(conditions, pageNo, rowsPerPage);
		PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
		return pageRecord;
	}

	public Collection findByConditions(DBManager dbManager, String conditions) throws Exception
	{
		DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
		Collection collection = new ArrayList();
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		collection = dbPrpJvoucherNo.findByConditions(conditions);
		return collection;
	}

    /**
     * Counts with the conditions exactly as given, without the SqlUtils.getWherePartForGetCount
     * step that the paged finder applies.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception
    {
		DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		int count = dbPrpJvoucherNo.getCount(conditions);
		return count;
	}

}

/*
 * Gives a business-layer front over DBUploadedPremiumPayInfoDate for rows keyed by batchNo
 * together with serialNo. Each method wraps the caller's DBManager in a new
 * DBUploadedPremiumPayInfoDate and forwards to it. No state survives between calls, and commit or
 * rollback is left to the holder of the DBManager. The finders and getCount replace blank
 * conditions with 1=1, while deleteByConditions does not.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.UploadedPremiumPayInfoDateDto;
import com.sylarix.payment.resource.dtofactory.domain.DBUploadedPremiumPayInfoDate;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLUploadedPremiumPayInfoDateActionBase 
{
	private static Logger logger = Logger.getLogger(BLUploadedPremiumPayInfoDateActionBase.class);
	
    public BLUploadedPremiumPayInfoDateActionBase() 
    {
    }
    
    public void insert(DBManager dbManager, UploadedPremiumPayInfoDateDto uploadedPremiumPayInfoDateDto) throws Exception
    {
		DBUploadedPremiumPayInfoDate dbUploadedPremiumPayInfoDate = new DBUploadedPremiumPayInfoDate(dbManager);
		dbUploadedPremiumPayInfoDate.insert(uploadedPremiumPayInfoDateDto);
	}
	
    /**
     * Removes the single row for the batchNo and serialNo pair. Both are needed because serialNo
     * alone is not the key here.
     */
    public void delete(DBManager dbManager, String batchNo, int serialNo) throws Exception
    {
		DBUploadedPremiumPayInfoDate dbUploadedPremiumPayInfoDate = new DBUploadedPremiumPayInfoDate(dbManager);
		dbUploadedPremiumPayInfoDate.delete(batchNo, serialNo);
	}
	
    /**
     * Forwards conditions as given. Unlike the finders, this method has no blank check.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception
    {
		DBUploadedPremiumPayInfoDate dbUploadedPremiumPayInfoDate = new DBUploadedPremiumPayInfoDate(dbManager);
		dbUploadedPremiumPayInfoDate.deleteByConditions(conditions);
	}

    public void update(DBManager dbManager, UploadedPremiumPayInfoDateDto uploadedPremiumPayInfoDateDto) throws Exception
    {
		DBUploadedPremiumPayInfoDate dbUploadedPremiumPayInfoDate = new DBUploadedPremiumPayInfoDate(dbManager);
		dbUploadedPremiumPayInfoDate.update(uploadedPremiumPayInfoDateDto);
	}

    /**
     * Returns whatever DBUploadedPremiumPayInfoDate.findByPrimaryKey produces for the two key
     * parts, passed in the same order as delete uses.
     */
    public UploadedPremiumPayInfoDateDto findByPrimaryKey(DBManager dbManager, String batchNo, int serialNo) throws Exception
    {
		DBUploadedPremiumPayInfoDate dbUploadedPremiumPayInfoDate = new DBUploadedPremiumPayInfoDate(dbManager);
		UploadedPremiumPayInfoDateDto uploadedPremiumPayInfoDateDto = null;
		uploadedPremiumPayInfoDateDto = dbUploadedPremiumPayInfoDate.findByPrimaryKey(batchNo, serialNo);
		return uploadedPremiumPayInfoDateDto;
	}

	/**
	 * Combines a total count and one page of rows into a PageRecord. The count query gets the
	 * conditions after SqlUtils.getWherePartForGetCount, and the page query gets them unchanged.
	 * For example, pageNo 3 with rowsPerPage 10 asks for that page while the count is taken
	 * separately.
	 */
	public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception
	{
		DBUploadedPremiumPayInfoDate dbUploadedPremiumPayInfoDate = new DBUploadedPremiumPayInfoDate(dbManager);
		Collection collection = new ArrayList();
		// Blank or whitespace-only conditions become 1=1, so all rows match. A null string throws
		// NullPointerException at trim() before any database call.
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		int count = dbUploadedPremiumPayInfoDate.getCount(SqlUtils.getWherePartForGetCount(conditions));
		collection = dbUploadedPremiumPayInfoDate.findByConditions(conditions, pageNo, rowsPerPage);
		PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
		return pageRecord;
	}

	public Collection findByConditions(DBManager dbManager, String conditions) throws Exception
	{
		DBUploadedPremiumPayInfoDate dbUploadedPremiumPayInfoDate = new DBUploadedPremiumPayInfoDate(dbManager);
		Collection collection = new ArrayList();
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		collection = dbUploadedPremiumPayInfoDate.findByConditions(conditions);
		return collection;
	}

    /**
     * Counts using the raw conditions, without the SqlUtils transformation the paged finder
     * applies.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception
    {
		DBUploadedPremiumPayInfoDate dbUploadedPremiumPayInfoDate = new DBUploadedPremiumPayInfoDate(dbManager);
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		int count = dbUploadedPremiumPayInfoDate.getCount(conditions);
		return count;
	}

}

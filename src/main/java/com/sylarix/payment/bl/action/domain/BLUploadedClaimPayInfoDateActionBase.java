/*
 * Gives a business-layer front over DBUploadedClaimPayInfoDate for rows keyed by the single value
 * certiType. Each method builds a new DBUploadedClaimPayInfoDate on the caller's DBManager and
 * delegates to it, so nothing is cached and every call runs in that manager's transaction. Blank
 * conditions in the finders and getCount are widened to 1=1 before reaching the DB class.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.UploadedClaimPayInfoDateDto;
import com.sylarix.payment.resource.dtofactory.domain.DBUploadedClaimPayInfoDate;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLUploadedClaimPayInfoDateActionBase 
{
	private static Logger logger = Logger.getLogger(BLUploadedClaimPayInfoDateActionBase.class);
	
    public BLUploadedClaimPayInfoDateActionBase() 
    {
    }
    
    public void insert(DBManager dbManager, UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto) throws Exception
    {
		DBUploadedClaimPayInfoDate dbUploadedClaimPayInfoDate = new DBUploadedClaimPayInfoDate(dbManager);
		dbUploadedClaimPayInfoDate.insert(uploadedClaimPayInfoDateDto);
	}
	
    /**
     * Deletes by certiType alone, the only key column this class uses for delete and
     * findByPrimaryKey.
     */
    public void delete(DBManager dbManager, String certiType) throws Exception
    {
		DBUploadedClaimPayInfoDate dbUploadedClaimPayInfoDate = new DBUploadedClaimPayInfoDate(dbManager);
		dbUploadedClaimPayInfoDate.delete(certiType);
	}
	
    /**
     * Hands conditions on unchanged, with no blank-to-1=1 substitution.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception
    {
		DBUploadedClaimPayInfoDate dbUploadedClaimPayInfoDate = new DBUploadedClaimPayInfoDate(dbManager);
		dbUploadedClaimPayInfoDate.deleteByConditions(conditions);
	}

    public void update(DBManager dbManager, UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto) throws Exception
    {
		DBUploadedClaimPayInfoDate dbUploadedClaimPayInfoDate = new DBUploadedClaimPayInfoDate(dbManager);
		dbUploadedClaimPayInfoDate.update(uploadedClaimPayInfoDateDto);
	}

    /**
     * The local starts as null only until the DB class assigns its result, and that result is
     * returned as is.
     */
    public UploadedClaimPayInfoDateDto findByPrimaryKey(DBManager dbManager, String certiType) throws Exception
    {
		DBUploadedClaimPayInfoDate dbUploadedClaimPayInfoDate = new DBUploadedClaimPayInfoDate(dbManager);
		UploadedClaimPayInfoDateDto uploadedClaimPayInfoDateDto = null;
		uploadedClaimPayInfoDateDto = dbUploadedClaimPayInfoDate.findByPrimaryKey(certiType);
		return uploadedClaimPayInfoDateDto;
	}

	/**
	 * Runs two queries: a count on the conditions passed through SqlUtils.getWherePartForGetCount,
	 * then the requested page on the raw conditions. Both results are wrapped in one PageRecord
	 * along with pageNo and rowsPerPage.
	 */
	public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception
	{
		DBUploadedClaimPayInfoDate dbUploadedClaimPayInfoDate = new DBUploadedClaimPayInfoDate(dbManager);
		Collection collection = new ArrayList();
		// Whitespace-only input such as a single tab trims to length 0 and becomes 1=1, matching
		// every row. A null conditions string throws NullPointerException from trim() before any
		// query.
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		int count = dbUploadedClaimPayInfoDate.getCount(SqlUtils.getWherePartForGetCount(conditions));
		collection = dbUploadedClaimPayInfoDate.findByConditions(conditions, pageNo, rowsPerPage);
		PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
		return pageRecord;
	}

	public Collection findByConditions(DBManager dbManager, String conditions) throws Exception
	{
		DBUploadedClaimPayInfoDate dbUploadedClaimPayInfoDate = new DBUploadedClaimPayInfoDate(dbManager);
		Collection collection = new ArrayList();
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		collection = dbUploadedClaimPayInfoDate.findByConditions(conditions);
		return collection;
	}

    /**
     * Unlike the paged finder, passes the conditions to getCount without the SqlUtils step.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception
    {
		DBUploadedClaimPayInfoDate dbUploadedClaimPayInfoDate = new DBUploadedClaimPayInfoDate(dbManager);
		if (conditions.trim().length() == 0)
		{
			conditions = "1=1";
		}
		int count = dbUploadedClaimPayInfoDate.getCount(conditions);
		return count;
	}

}

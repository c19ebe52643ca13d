/*
 * Forwards exhaust records to the DBVsExhaust data class. Each method builds a fresh DBVsExhaust
 * around the caller's DBManager and makes one call, so calls share nothing but that DBManager.
 * Query methods turn blank filter text into 1=1, and the paged query returns count and rows
 * together in a PageRecord.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsExhaustDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsExhaust;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsExhaustActionBase{
    private static Log logger = LogFactory.getLog(BLVsExhaustActionBase.class);

    public BLVsExhaustActionBase(){
    }
    
    public void insert(DBManager dbManager, VsExhaustDto vsExhaustDto) throws Exception{
        DBVsExhaust dbVsExhaust = new DBVsExhaust(dbManager);
        dbVsExhaust.insert(vsExhaustDto);
    }

    /**
     * A single exhaustID addresses the row, as in findByPrimaryKey.
     */
    public void delete(DBManager dbManager, String exhaustID) throws Exception{
        DBVsExhaust dbVsExhaust = new DBVsExhaust(dbManager);
        dbVsExhaust.delete(exhaustID);
    }

    /**
     * The conditions are passed on as given; blank text is not replaced with 1=1 here.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsExhaust dbVsExhaust = new DBVsExhaust(dbManager);
        dbVsExhaust.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VsExhaustDto vsExhaustDto) throws Exception{
        DBVsExhaust dbVsExhaust = new DBVsExhaust(dbManager);
        dbVsExhaust.update(vsExhaustDto);
    }

    public VsExhaustDto findByPrimaryKey(DBManager dbManager, String exhaustID) throws Exception{
        DBVsExhaust dbVsExhaust = new DBVsExhaust(dbManager);
        VsExhaustDto vsExhaustDto = null;
        vsExhaustDto = dbVsExhaust.findByPrimaryKey(exhaustID);
        return vsExhaustDto;
    }
    /**
     * Two data-class calls: a count on the text from SqlUtils.getWherePartForGetCount, then the
     * page on the original conditions. A null conditions fails at trim() with
     * NullPointerException.
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception{
        DBVsExhaust dbVsExhaust = new DBVsExhaust(dbManager);
        Collection collection = new ArrayList();
        // Example: conditions of a single tab trims to length 0, so both calls below get 1=1.
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsExhaust.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsExhaust.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        return pageRecord;
    }
    /**
     * Calls the paged data-class method with page number and rows per page both set to 0.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsExhaust dbVsExhaust = new DBVsExhaust(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) conditions = "1=1";
        collection = dbVsExhaust.findByConditions(conditions,0,0);
        return collection;
    }
    /**
     * Counts on the conditions after the blank check only, skipping the getWherePartForGetCount
     * step of the paged query.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
        DBVsExhaust dbVsExhaust = new DBVsExhaust(dbManager);
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsExhaust.getCount(conditions);
        return count;
    }
}

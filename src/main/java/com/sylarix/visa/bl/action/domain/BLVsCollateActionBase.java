/*
 * Forwards collate records to the DBVsCollate data class. Every method creates a new DBVsCollate
 * over the caller's DBManager and makes one call, so no state is shared between calls. Query
 * methods swap blank filter text for 1=1, and the paged query returns the row count and one page
 * together in a PageRecord.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCollateDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCollate;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCollateActionBase{
    private static Log logger = LogFactory.getLog(BLVsCollateActionBase.class);

    public BLVsCollateActionBase(){
    }
    
    public void insert(DBManager dbManager, VsCollateDto vsCollateDto) throws Exception{
        DBVsCollate dbVsCollate = new DBVsCollate(dbManager);
        dbVsCollate.insert(vsCollateDto);
    }

    /**
     * A single collateID addresses the row, as it does for findByPrimaryKey.
     */
    public void delete(DBManager dbManager, String collateID) throws Exception{
        DBVsCollate dbVsCollate = new DBVsCollate(dbManager);
        dbVsCollate.delete(collateID);
    }

    /**
     * The conditions are passed through unchanged, with no blank-to-1=1 substitution.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsCollate dbVsCollate = new DBVsCollate(dbManager);
        dbVsCollate.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VsCollateDto vsCollateDto) throws Exception{
        DBVsCollate dbVsCollate = new DBVsCollate(dbManager);
        dbVsCollate.update(vsCollateDto);
    }

    public VsCollateDto findByPrimaryKey(DBManager dbManager, String collateID) throws Exception{
        DBVsCollate dbVsCollate = new DBVsCollate(dbManager);
        VsCollateDto vsCollateDto = null;
        vsCollateDto = dbVsCollate.findByPrimaryKey(collateID);
        return vsCollateDto;
    }
    /**
     * Counts with the text from SqlUtils.getWherePartForGetCount, then fetches the page with the
     * original conditions. A null conditions throws NullPointerException at trim().
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception{
        DBVsCollate dbVsCollate = new DBVsCollate(dbManager);
        Collection collection = new ArrayList();
        // Example: an empty string has length 0 after trim, so 1=1 is used for both the count and
        // the page.
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsCollate.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsCollate.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        return pageRecord;
    }
    /**
     * Reuses the paged data-class method, passing 0 for both page number and rows per page.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsCollate dbVsCollate = new DBVsCollate(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) conditions = "1=1";
        collection = dbVsCollate.findByConditions(conditions,0,0);
        return collection;
    }
    /**
     * Counts with the conditions as given after the blank check, skipping getWherePartForGetCount.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
        DBVsCollate dbVsCollate = new DBVsCollate(dbManager);
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsCollate.getCount(conditions);
        return count;
    }
}

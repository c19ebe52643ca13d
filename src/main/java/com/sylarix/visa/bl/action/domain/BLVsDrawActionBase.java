/*
 * Forwards draw records to the DBVsDraw data class. Every method creates a new DBVsDraw over the
 * caller's DBManager for one call, keeping no state between calls. Blank filter text becomes 1=1
 * in the queries. BLVsDrawAction builds its status update on findByPrimaryKey and update.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsDrawDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsDraw;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsDrawActionBase{
    private static Log logger = LogFactory.getLog(BLVsDrawActionBase.class);

    public BLVsDrawActionBase(){
    }
    
    public void insert(DBManager dbManager, VsDrawDto vsDrawDto) throws Exception{
        DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
        dbVsDraw.insert(vsDrawDto);
    }

    /**
     * A single drawID addresses the row, matching findByPrimaryKey.
     */
    public void delete(DBManager dbManager, String drawID) throws Exception{
        DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
        dbVsDraw.delete(drawID);
    }

    /**
     * Conditions pass through unchanged, with no blank-to-1=1 substitution.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
        dbVsDraw.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VsDrawDto vsDrawDto) throws Exception{
        DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
        dbVsDraw.update(vsDrawDto);
    }

    public VsDrawDto findByPrimaryKey(DBManager dbManager, String drawID) throws Exception{
        DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
        VsDrawDto vsDrawDto = null;
        vsDrawDto = dbVsDraw.findByPrimaryKey(drawID);
        return vsDrawDto;
    }
    /**
     * The count uses the text from SqlUtils.getWherePartForGetCount, while the page query uses the
     * conditions as passed; both go into the PageRecord. A null conditions throws
     * NullPointerException at trim().
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception{
        DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsDraw.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsDraw.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        return pageRecord;
    }
    /**
     * Reuses the paged data-class method with 0 for both page number and rows per page.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) conditions = "1=1";
        collection = dbVsDraw.findByConditions(conditions,0,0);
        return collection;
    }
    /**
     * Counts on the conditions as given after the blank check, without getWherePartForGetCount.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
        DBVsDraw dbVsDraw = new DBVsDraw(dbManager);
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsDraw.getCount(conditions);
        return count;
    }
}

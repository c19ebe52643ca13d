/*
 * Business-layer entry points for the error-message-log table. Every method wraps the caller's
 * DBManager in a new DBVatErrorMessageLog accessor and delegates to it, so connection and
 * transaction handling stay with the caller. Rows are addressed either by an upload number plus an
 * integer serial or by a raw SQL conditions string. The query methods turn a blank conditions
 * string into 1=1 so that it matches every row. The paged query pairs a total count with one page
 * of results.
 */
package com.sylarix.zbxvat.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.dto.domain.VatErrorMessageLogDto;
import com.sylarix.zbxvat.resource.dtofactory.domain.DBVatErrorMessageLog;

import java.util.ArrayList;
import java.util.Collection;

public class BLVatErrorMessageLogActionBase {

    private static Logger logger = Logger.getLogger(BLVatErrorMessageLogActionBase.class);

    public void insert(DBManager dbManager, VatErrorMessageLogDto vatErrorMessageLogDto)
        throws Exception {

        DBVatErrorMessageLog dbVatErrorMessageLog = new DBVatErrorMessageLog(dbManager);
        dbVatErrorMessageLog.insert(vatErrorMessageLogDto);
    }

    /**
     * Removes the single row identified by the upload number and the serial together.
     */
    public void delete(DBManager dbManager, String uploadNo,int serivalNo) throws Exception {
        DBVatErrorMessageLog dbVatErrorMessageLog = new DBVatErrorMessageLog(dbManager);
        dbVatErrorMessageLog.delete(uploadNo, serivalNo);
    }

    /**
     * The conditions text reaches the accessor as given; unlike the query methods, a blank string
     * is not replaced with 1=1.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBVatErrorMessageLog dbVatErrorMessageLog = new DBVatErrorMessageLog(dbManager);
        dbVatErrorMessageLog.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VatErrorMessageLogDto vatErrorMessageLogDto)
        throws Exception {

        DBVatErrorMessageLog dbVatErrorMessageLog = new DBVatErrorMessageLog(dbManager);
        dbVatErrorMessageLog.update(vatErrorMessageLogDto);
    }

    public VatErrorMessageLogDto findByPrimaryKey(DBManager dbManager, String uploadNo, int serivalNo)
        throws Exception {

        DBVatErrorMessageLog dbVatErrorMessageLog = new DBVatErrorMessageLog(dbManager);
        VatErrorMessageLogDto vatErrorMessageLogDto = null;
        vatErrorMessageLogDto = dbVatErrorMessageLog.findByPrimaryKey(uploadNo, serivalNo);
        return vatErrorMessageLogDto;
    }

    /**
     * Runs two queries on the same conditions. The first counts the total across all pages. The
     * second fetches only page pageNo of rowsPerPage rows. Both results are wrapped in one
     * PageRecord.
     */
    public PageRecord findByConditions(
        DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {

        DBVatErrorMessageLog dbVatErrorMessageLog = new DBVatErrorMessageLog(dbManager);
        Collection collection = new ArrayList();

        // A null conditions string throws NullPointerException at trim. For example, "   " trims
        // to length 0 and becomes 1=1, so every row is counted and listed.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        // The count sees the WHERE part that SqlUtils.getWherePartForGetCount derives from the
        // conditions, not the raw string that the page fetch below uses.
        int recsCount = dbVatErrorMessageLog.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVatErrorMessageLog.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(recsCount, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }

    /**
     * Unpaged form that returns every matching row in one collection.
     */
    public Collection findByConditions(DBManager dbManager, String conditions)
    throws Exception {

    	DBVatErrorMessageLog dbVatErrorMessageLog = new DBVatErrorMessageLog(dbManager);
    	Collection collection = new ArrayList();

    	if (conditions.trim().length() == 0) {
    		conditions = "1=1";
    	}

    	collection = dbVatErrorMessageLog.findByConditions(conditions);
    	return collection;
    }

    /**
     * Counts rows with the conditions passed straight through, without the SqlUtils step that the
     * paged query applies.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBVatErrorMessageLog dbVatErrorMessageLog = new DBVatErrorMessageLog(dbManager);
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        int result = 0;
        result = dbVatErrorMessageLog.getCount(conditions);
       return result;
    }

}

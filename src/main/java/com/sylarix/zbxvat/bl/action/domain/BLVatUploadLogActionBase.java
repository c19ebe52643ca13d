/*
 * Business-layer access to the upload-log table. Each call builds a fresh DBVatUploadLog accessor
 * on the DBManager it is given and forwards to it, so the caller owns the connection and any
 * transaction. Rows are keyed by upload number plus an integer serial, or are selected by a raw
 * SQL conditions string. The read methods substitute 1=1 for a blank conditions string so that it
 * matches all rows.
 */
package com.sylarix.zbxvat.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.dto.domain.VatUploadLogDto;
import com.sylarix.zbxvat.resource.dtofactory.domain.DBVatUploadLog;

import java.util.ArrayList;
import java.util.Collection;

public class BLVatUploadLogActionBase {

    private static Logger logger = Logger.getLogger(BLVatUploadLogActionBase.class);

    public void insert(DBManager dbManager, VatUploadLogDto vatUploadLogDto)
        throws Exception {

        DBVatUploadLog dbVatUploadLog = new DBVatUploadLog(dbManager);
        dbVatUploadLog.insert(vatUploadLogDto);
    }

    /**
     * Both key parts must be given; they select exactly one row.
     */
    public void delete(DBManager dbManager, String uploadNo, int serivalNo)
        throws Exception {

        DBVatUploadLog dbVatUploadLog = new DBVatUploadLog(dbManager);
        dbVatUploadLog.delete(uploadNo, serivalNo);
    }

    /**
     * No blank check is made here, so the conditions string is handed over exactly as received.
     */
    public void deleteByConditions(DBManager dbManager, String conditions)
        throws Exception {

        DBVatUploadLog dbVatUploadLog = new DBVatUploadLog(dbManager);
        dbVatUploadLog.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VatUploadLogDto vatUploadLogDto)
        throws Exception {

        DBVatUploadLog dbVatUploadLog = new DBVatUploadLog(dbManager);
        dbVatUploadLog.update(vatUploadLogDto);
    }

    public VatUploadLogDto findByPrimaryKey(
        DBManager dbManager, String uploadNo,int serivalNo) throws Exception {

        DBVatUploadLog dbVatUploadLog = new DBVatUploadLog(dbManager);
        VatUploadLogDto vatUploadLogDto = null;
        vatUploadLogDto = dbVatUploadLog.findByPrimaryKey(uploadNo,serivalNo);
        return vatUploadLogDto;
    }

    /**
     * Returns one page, pageNo of size rowsPerPage, together with the total count for all pages,
     * which lets the caller compute how many pages exist.
     */
    public PageRecord findByConditions(
        DBManager dbManager, String conditions, int pageNo, int rowsPerPage)
        throws Exception {

        DBVatUploadLog dbVatUploadLog = new DBVatUploadLog(dbManager);
        Collection collection = new ArrayList();

        // Whitespace-only input such as " " becomes 1=1. A null conditions string throws
        // NullPointerException at trim.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        // The total is computed before the page is fetched. It uses
        // SqlUtils.getWherePartForGetCount on the conditions, while the fetch uses the conditions
        // unchanged.
        int recsCount = dbVatUploadLog.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVatUploadLog.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(
            recsCount, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }

    public Collection findByConditions(DBManager dbManager,String conditions)
        throws Exception {

        DBVatUploadLog dbVatUploadLog = new DBVatUploadLog(dbManager);
        Collection collection = new ArrayList();

        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        collection = dbVatUploadLog.findByConditions(conditions);
        return collection;
    }


    /**
     * Unlike the paged query, the conditions go to the count without passing through SqlUtils.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBVatUploadLog dbVatUploadLog = new DBVatUploadLog(dbManager);
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        int result = 0;
        result = dbVatUploadLog.getCount(conditions);
       return result;
    }
}

/*
 * Business-layer operations on upload-registration info. Every method creates its own
 * DBVatUploadRegistInfo accessor over the caller's DBManager and delegates one call to it, so
 * connection and transaction scope belong to the caller. Unlike the log and XML tables, a row here
 * is identified by the upload number alone. Query methods map a blank conditions string to 1=1 so
 * that it matches everything.
 */
package com.sylarix.zbxvat.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.dto.domain.VatUploadRegistInfoDto;
import com.sylarix.zbxvat.resource.dtofactory.domain.DBVatUploadRegistInfo;

import java.util.ArrayList;
import java.util.Collection;

public class BLVatUploadRegistInfoActionBase {

    private static Logger logger = Logger.getLogger(BLVatUploadRegistInfoActionBase.class);

    public void insert(DBManager dbManager, VatUploadRegistInfoDto vatUploadRegistInfoDto)
        throws Exception {

        DBVatUploadRegistInfo dbVatUploadRegistInfo = new DBVatUploadRegistInfo(dbManager);
        dbVatUploadRegistInfo.insert(vatUploadRegistInfoDto);
    }

    /**
     * The upload number alone is the key, so this removes the row for that number.
     */
    public void delete(DBManager dbManager, String uploadNo)
        throws Exception {

        DBVatUploadRegistInfo dbVatUploadRegistInfo = new DBVatUploadRegistInfo(dbManager);
        dbVatUploadRegistInfo.delete(uploadNo);
    }

    /**
     * Conditions pass through untouched. An empty string is not converted to 1=1 the way it is in
     * the queries.
     */
    public void deleteByConditions(DBManager dbManager, String conditions)
        throws Exception {

        DBVatUploadRegistInfo dbVatUploadRegistInfo = new DBVatUploadRegistInfo(dbManager);
        dbVatUploadRegistInfo.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VatUploadRegistInfoDto vatUploadRegistInfoDto)
        throws Exception {

        DBVatUploadRegistInfo dbVatUploadRegistInfo = new DBVatUploadRegistInfo(dbManager);
        dbVatUploadRegistInfo.update(vatUploadRegistInfoDto);
    }

    /**
     * The DTO returned is exactly what the accessor yields for this upload number.
     */
    public VatUploadRegistInfoDto findByPrimaryKey(
        DBManager dbManager, String uploadNo) throws Exception {

        DBVatUploadRegistInfo dbVatUploadRegistInfo = new DBVatUploadRegistInfo(dbManager);
        VatUploadRegistInfoDto vatUploadRegistInfoDto = null;
        vatUploadRegistInfoDto = dbVatUploadRegistInfo.findByPrimaryKey(uploadNo);
        return vatUploadRegistInfoDto;
    }

    /**
     * Issues a count over all matching rows and a separate fetch of page pageNo limited to
     * rowsPerPage. The two results are combined into a PageRecord.
     */
    public PageRecord findByConditions(
        DBManager dbManager, String conditions, int pageNo, int rowsPerPage)
        throws Exception {

        DBVatUploadRegistInfo dbVatUploadRegistInfo = new DBVatUploadRegistInfo(dbManager);
        Collection collection = new ArrayList();

        // Trimming means a string of only spaces counts as empty and becomes 1=1. A null string
        // throws NullPointerException here.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        // The count sees SqlUtils.getWherePartForGetCount applied to the conditions, not the raw
        // string that the page fetch on the next line uses.
        int recsCount = dbVatUploadRegistInfo.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVatUploadRegistInfo.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(
            recsCount, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }

    /**
     * Non-paged query that returns all rows matching the conditions at once.
     */
    public Collection findByConditions(DBManager dbManager,String conditions)
        throws Exception {

        DBVatUploadRegistInfo dbVatUploadRegistInfo = new DBVatUploadRegistInfo(dbManager);
        Collection collection = new ArrayList();

        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        collection = dbVatUploadRegistInfo.findByConditions(conditions);
        return collection;
    }


    /**
     * Counts with the raw conditions; no SqlUtils transformation is applied here.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBVatUploadRegistInfo dbVatUploadRegistInfo = new DBVatUploadRegistInfo(dbManager);
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        int result = 0;
        result = dbVatUploadRegistInfo.getCount(conditions);
       return result;
    }
}

/*
 * Provides insert, delete, update, primary-key lookup, condition queries and counts for
 * UploadedPrepaidPayInfoDateDto records. Each call is passed to a DBUploadedPrepaidPayInfoDate
 * built on the caller's DBManager. No accessor is kept between calls: every method creates its
 * own, so calls share state only through the DBManager they are given. Before querying, the three
 * condition-based reads replace blank conditions with 1=1.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.UploadedPrepaidPayInfoDateDto;
import com.sylarix.payment.resource.dtofactory.domain.DBUploadedPrepaidPayInfoDate;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLUploadedPrepaidPayInfoDateActionBase {

    private static Logger logger = Logger.getLogger(BLUploadedPrepaidPayInfoDateActionBase.class);

    public BLUploadedPrepaidPayInfoDateActionBase() {
    }

    public void insert(DBManager dbManager, UploadedPrepaidPayInfoDateDto uploadedPrepaidPayInfoDateDto) throws Exception {
        DBUploadedPrepaidPayInfoDate dbUploadedPrepaidPayInfoDate = new DBUploadedPrepaidPayInfoDate(dbManager);
        dbUploadedPrepaidPayInfoDate.insert(uploadedPrepaidPayInfoDateDto);
    }

    /**
     * The record is addressed by five values: certiType, certiNo, serialNo, payRefReason and
     * payRefTimes. findByPrimaryKey takes the same key.
     */
    public void delete(DBManager dbManager, String certiType, String certiNo, int serialNo, String payRefReason, int payRefTimes) throws Exception {
        DBUploadedPrepaidPayInfoDate dbUploadedPrepaidPayInfoDate = new DBUploadedPrepaidPayInfoDate(dbManager);
        dbUploadedPrepaidPayInfoDate.delete(certiType, certiNo, serialNo, payRefReason, payRefTimes);
    }

    /**
     * The conditions go to the accessor unchanged; unlike the find and count methods, a blank
     * string is not replaced with 1=1 here.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBUploadedPrepaidPayInfoDate dbUploadedPrepaidPayInfoDate = new DBUploadedPrepaidPayInfoDate(dbManager);
        dbUploadedPrepaidPayInfoDate.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, UploadedPrepaidPayInfoDateDto uploadedPrepaidPayInfoDateDto) throws Exception {
        DBUploadedPrepaidPayInfoDate dbUploadedPrepaidPayInfoDate = new DBUploadedPrepaidPayInfoDate(dbManager);
        dbUploadedPrepaidPayInfoDate.update(uploadedPrepaidPayInfoDateDto);
    }

    public UploadedPrepaidPayInfoDateDto findByPrimaryKey(DBManager dbManager, String certiType, String certiNo, int serialNo, String payRefReason, int payRefTimes) throws Exception {
        DBUploadedPrepaidPayInfoDate dbUploadedPrepaidPayInfoDate = new DBUploadedPrepaidPayInfoDate(dbManager);
        UploadedPrepaidPayInfoDateDto uploadedPrepaidPayInfoDateDto = null;
        // This lookup always overwrites the null set just above, so the method returns exactly
        // what the accessor returns.
        uploadedPrepaidPayInfoDateDto = dbUploadedPrepaidPayInfoDate.findByPrimaryKey(certiType, certiNo, serialNo, payRefReason, payRefTimes);
        return uploadedPrepaidPayInfoDateDto;
    }

    /**
     * Builds one page of results. The total count is queried first, then the rows for the
     * requested pageNo and rowsPerPage, and both are wrapped in a PageRecord.
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBUploadedPrepaidPayInfoDate dbUploadedPrepaidPayInfoDate = new DBUploadedPrepaidPayInfoDate(dbManager);
        Collection collection = new ArrayList();
        // 1=1 matches every row, so blank or whitespace-only conditions query the whole table; a
        // null conditions string throws NullPointerException at trim().
        if ((conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
        // The count uses the where part that SqlUtils derives from the conditions, while the row
        // query below gets the full conditions string; they run as two separate queries.
        int count = dbUploadedPrepaidPayInfoDate.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbUploadedPrepaidPayInfoDate.findByConditions(conditions, pageNo, rowsPerPage);
        // count is the total across all pages, not the size of this page's collection; the third
        // argument is passed as 1 in every paged query here.
        PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }

    /**
     * Unpaged variant that returns every matching row from one query. The ArrayList created below
     * is only a placeholder that the accessor's result replaces.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBUploadedPrepaidPayInfoDate dbUploadedPrepaidPayInfoDate = new DBUploadedPrepaidPayInfoDate(dbManager);
        Collection collection = new ArrayList();
        if ((conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
        collection = dbUploadedPrepaidPayInfoDate.findByConditions(conditions);
        return collection;
    }

    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBUploadedPrepaidPayInfoDate dbUploadedPrepaidPayInfoDate = new DBUploadedPrepaidPayInfoDate(dbManager);
        if ((conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
        // Unlike the paged find, the conditions reach getCount directly, without going through
        // SqlUtils.getWherePartForGetCount.
        int count = dbUploadedPrepaidPayInfoDate.getCount(conditions);
        return count;
    }
}

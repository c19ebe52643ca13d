/*
 * Gives callers create, update, delete, lookup, condition search and count operations on
 * UploadedReturnedBillInfoDateDto records. Each operation is delegated to a
 * DBUploadedReturnedBillInfoDate wrapped around the DBManager passed in. Every method builds a
 * fresh accessor and keeps nothing in fields, so the only state shared across calls is whatever
 * the caller's DBManager holds. The search and count methods turn empty conditions into 1=1 before
 * reaching the database.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.UploadedReturnedBillInfoDateDto;
import com.sylarix.payment.resource.dtofactory.domain.DBUploadedReturnedBillInfoDate;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLUploadedReturnedBillInfoDateActionBase {

    private static Logger logger = Logger.getLogger(BLUploadedReturnedBillInfoDateActionBase.class);

    public BLUploadedReturnedBillInfoDateActionBase() {
    }


    public void insert(DBManager dbManager ,UploadedReturnedBillInfoDateDto uploadedReturnedBillInfoDateDto)throws Exception {
        DBUploadedReturnedBillInfoDate dbUploadedReturnedBillInfoDate = new DBUploadedReturnedBillInfoDate(dbManager);
        dbUploadedReturnedBillInfoDate.insert(uploadedReturnedBillInfoDateDto);
    }


    /**
     * The key has three parts: batchNo, mainSerialNo as an int and serialNo as a long.
     * findByPrimaryKey uses the same three values in the same order.
     */
    public void delete(DBManager dbManager ,String batchNo,int mainSerialNo,long serialNo)throws Exception {
        DBUploadedReturnedBillInfoDate dbUploadedReturnedBillInfoDate = new DBUploadedReturnedBillInfoDate(dbManager);
        dbUploadedReturnedBillInfoDate.delete(batchNo,mainSerialNo,serialNo);
    }

    /**
     * Passes the condition text through as given; no 1=1 substitution is applied to blank input on
     * this path.
     */
    public void deleteByConditions(DBManager dbManager ,String conditions)throws Exception {
        DBUploadedReturnedBillInfoDate dbUploadedReturnedBillInfoDate = new DBUploadedReturnedBillInfoDate(dbManager);
        dbUploadedReturnedBillInfoDate.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager ,UploadedReturnedBillInfoDateDto uploadedReturnedBillInfoDateDto)throws Exception {
        DBUploadedReturnedBillInfoDate dbUploadedReturnedBillInfoDate = new DBUploadedReturnedBillInfoDate(dbManager);
        dbUploadedReturnedBillInfoDate.update(uploadedReturnedBillInfoDateDto);
    }


    public UploadedReturnedBillInfoDateDto findByPrimaryKey(DBManager dbManager ,String batchNo,int mainSerialNo,long serialNo)throws Exception {
        DBUploadedReturnedBillInfoDate dbUploadedReturnedBillInfoDate = new DBUploadedReturnedBillInfoDate(dbManager);
        UploadedReturnedBillInfoDateDto uploadedReturnedBillInfoDateDto = null;
        // The result of the lookup replaces the null placeholder, so the caller receives whatever
        // the accessor yields for this key.
        uploadedReturnedBillInfoDateDto = dbUploadedReturnedBillInfoDate.findByPrimaryKey(batchNo,mainSerialNo,serialNo);
        return uploadedReturnedBillInfoDateDto ;
    }

    /**
     * Runs two queries, a total count and then the rows for pageNo at rowsPerPage, and packs both
     * into a PageRecord with 1 as its third argument.
     */
    public PageRecord findByConditions(DBManager dbManager ,String conditions ,int pageNo ,int rowsPerPage )throws Exception {
        DBUploadedReturnedBillInfoDate dbUploadedReturnedBillInfoDate = new DBUploadedReturnedBillInfoDate(dbManager);
        Collection collection = new ArrayList();
        // A trimmed length of zero means no usable clause, so 1=1 stands in and matches all rows;
        // null input fails with NullPointerException at trim().
        if ( (conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
        // The count query receives only the where part that SqlUtils extracts, not the whole
        // conditions string that the row query below uses.
        int count = dbUploadedReturnedBillInfoDate.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbUploadedReturnedBillInfoDate.findByConditions(conditions,pageNo,rowsPerPage);
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        return pageRecord;
    }


    /**
     * Returns all matching rows in one collection with no paging; the empty ArrayList is discarded
     * once the accessor returns.
     */
    public Collection findByConditions(DBManager dbManager ,String conditions )throws Exception {
        DBUploadedReturnedBillInfoDate dbUploadedReturnedBillInfoDate = new DBUploadedReturnedBillInfoDate(dbManager);
        Collection collection = new ArrayList();
        if ( (conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
        collection = dbUploadedReturnedBillInfoDate.findByConditions(conditions);
        return collection;
    }


    public int getCount(DBManager dbManager ,String conditions)throws Exception {
        DBUploadedReturnedBillInfoDate dbUploadedReturnedBillInfoDate = new DBUploadedReturnedBillInfoDate(dbManager);
        if ( (conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
        // The conditions are sent here as they are, not first reduced by
        // SqlUtils.getWherePartForGetCount as in the paged search.
        int count = dbUploadedReturnedBillInfoDate.getCount(conditions);
        return count;
    }
}

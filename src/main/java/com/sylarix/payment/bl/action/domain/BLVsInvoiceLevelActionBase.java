/*
 * Performs insert, update, delete, key lookup, condition search and counting for VsInvoiceLevelDto
 * records. Each method delegates to a DBVsInvoiceLevel created for that call on the caller's
 * DBManager. The class holds no fields, so state is shared only through the DBManager. Blank
 * conditions become 1=1 in the search and count methods.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.VsInvoiceLevelDto;
import com.sylarix.payment.resource.dtofactory.domain.DBVsInvoiceLevel;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLVsInvoiceLevelActionBase {

    public BLVsInvoiceLevelActionBase() {
    }


    public void insert(DBManager dbManager ,VsInvoiceLevelDto vsInvoiceLevelDto)throws Exception {
        DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
        dbVsInvoiceLevel.insert(vsInvoiceLevelDto);
    }


    /**
     * The key is unitType, unitCode and comCode, in the same order that findByPrimaryKey expects.
     */
    public void delete(DBManager dbManager ,String unitType, String unitCode, String comCode)throws Exception {
        DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
        dbVsInvoiceLevel.delete(unitType, unitCode, comCode);
    }

    /**
     * No 1=1 substitution happens here; the conditions reach the accessor exactly as given.
     */
    public void deleteByConditions(DBManager dbManager ,String conditions)throws Exception {
        DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
        dbVsInvoiceLevel.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager ,VsInvoiceLevelDto vsInvoiceLevelDto)throws Exception {
        DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
        dbVsInvoiceLevel.update(vsInvoiceLevelDto);
    }


    public VsInvoiceLevelDto findByPrimaryKey(DBManager dbManager ,String unitType, String unitCode, String comCode)throws Exception {
        DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
        VsInvoiceLevelDto vsInvoiceLevelDto = null;
        vsInvoiceLevelDto = dbVsInvoiceLevel.findByPrimaryKey(unitType, unitCode, comCode);
        return vsInvoiceLevelDto ;
    }

    /**
     * Queries the total first, then the requested page of rows, and returns both inside a
     * PageRecord whose third argument is 1.
     */
    public PageRecord findByConditions(DBManager dbManager ,String conditions ,int pageNo ,int rowsPerPage ) throws Exception {
        DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
        Collection collection = new ArrayList();
        // An empty or whitespace-only clause becomes 1=1, which matches all rows; null conditions
        // throw NullPointerException at trim().
        if ( (conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
        // The count is computed from the where part that SqlUtils extracts, not from the full
        // conditions passed to the row query.
        int count = dbVsInvoiceLevel.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsInvoiceLevel.findByConditions(conditions,pageNo,rowsPerPage);
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        return pageRecord;
    }


    public Collection findByConditions(DBManager dbManager ,String conditions )throws Exception {
        DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
        Collection collection = new ArrayList();
        if ( (conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
        collection = dbVsInvoiceLevel.findByConditions(conditions);
        return collection;
    }


    public int getCount(DBManager dbManager ,String conditions)throws Exception {
        DBVsInvoiceLevel dbVsInvoiceLevel = new DBVsInvoiceLevel(dbManager);
        if ( (conditions.trim()).length() == 0) conditions = "1=1"; //防止没有写子句
        // The raw conditions are counted here; the paged search instead passes them through
        // SqlUtils first.
        int count = dbVsInvoiceLevel.getCount(conditions);
        return count;
    }
}

/*
 * Forwards code-set records to the DBVsCodeSet data class. Each method builds a new DBVsCodeSet
 * around the caller's DBManager and makes a single call, so the class keeps no state of its own.
 * Blank filter text becomes 1=1 in the query methods, and the paged query packs a count and one
 * page of rows into a PageRecord.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeSetDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCodeSet;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCodeSetActionBase{
    private static Log logger = LogFactory.getLog(BLVsCodeSetActionBase.class);

    public BLVsCodeSetActionBase(){
    }
    
    public void insert(DBManager dbManager, VsCodeSetDto vsCodeSetDto) throws Exception{
        DBVsCodeSet dbVsCodeSet = new DBVsCodeSet(dbManager);
        dbVsCodeSet.insert(vsCodeSetDto);
    }

    /**
     * A row is addressed by four values, riskCode, certiType, comCode and rationType, in the same
     * order findByPrimaryKey takes them.
     */
    public void delete(DBManager dbManager, String riskCode, String certiType, String comCode, String rationType) throws Exception{
        DBVsCodeSet dbVsCodeSet = new DBVsCodeSet(dbManager);
        dbVsCodeSet.delete(riskCode, certiType, comCode, rationType);
    }

    /**
     * Conditions go down unchanged; a blank string is not replaced here as it is in the query
     * methods.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsCodeSet dbVsCodeSet = new DBVsCodeSet(dbManager);
        dbVsCodeSet.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VsCodeSetDto vsCodeSetDto) throws Exception{
        DBVsCodeSet dbVsCodeSet = new DBVsCodeSet(dbManager);
        dbVsCodeSet.update(vsCodeSetDto);
    }

    public VsCodeSetDto findByPrimaryKey(DBManager dbManager, String riskCode, String certiType, String comCode, String rationType) throws Exception{
        DBVsCodeSet dbVsCodeSet = new DBVsCodeSet(dbManager);
        VsCodeSetDto vsCodeSetDto = null;
        vsCodeSetDto = dbVsCodeSet.findByPrimaryKey(riskCode, certiType, comCode, rationType);
        return vsCodeSetDto;
    }
    /**
     * The count is taken on the text returned by SqlUtils.getWherePartForGetCount, while the page
     * query gets the conditions unchanged. A null conditions fails at trim() with
     * NullPointerException.
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception{
        DBVsCodeSet dbVsCodeSet = new DBVsCodeSet(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsCodeSet.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbVsCodeSet.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(count,pageNo,1,rowsPerPage,collection);
        return pageRecord;
    }
    /**
     * Unlike the paged form, this calls the one-argument findByConditions of the data class and
     * passes no paging values.
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception{
        DBVsCodeSet dbVsCodeSet = new DBVsCodeSet(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) conditions = "1=1";
        collection = dbVsCodeSet.findByConditions(conditions);
        return collection;
    }
    /**
     * Counts on the conditions as given after the blank check, without the getWherePartForGetCount
     * step.
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception{
        DBVsCodeSet dbVsCodeSet = new DBVsCodeSet(dbManager);
        if (conditions.trim().length() == 0) conditions = "1=1";
        int count = dbVsCodeSet.getCount(conditions);
        return count;
    }
}

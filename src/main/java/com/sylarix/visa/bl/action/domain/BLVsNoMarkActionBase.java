/*
 * Wraps DBVsNoMark so VsNoMarkDto rows, keyed by visaCode, pressBatchNo, userType, userCode and
 * visaStatus, can be inserted, deleted, updated, found and counted. Each method builds its own
 * DBVsNoMark on the caller's DBManager and keeps nothing afterwards. Blank conditions in the
 * finders and the count become 1=1, so they match every row. BLVsNoMarkAction builds its
 * stock-movement logic on these calls.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsNoMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsNoMark;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsNoMarkActionBase {
    private static Log logger = LogFactory.getLog(BLVsNoMarkActionBase.class);

    public BLVsNoMarkActionBase() {
    }

    public void insert(DBManager dbManager, VsNoMarkDto vsNoMarkDto) throws Exception {
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        dbVsNoMark.insert(vsNoMarkDto);
    }

    /**
     * All five key parts must match; BLVsNoMarkAction uses this to drop a row whose quantity has
     * reached zero.
     */
    public void delete(DBManager dbManager, String visaCode, String pressBatchNo, String userType, String userCode, String visaStatus) throws Exception {
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        dbVsNoMark.delete(visaCode, pressBatchNo, userType, userCode, visaStatus);
    }

    /**
     * No blank-condition substitution happens here, so the string reaches
     * DBVsNoMark.deleteByConditions unchanged.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        dbVsNoMark.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VsNoMarkDto vsNoMarkDto) throws Exception {
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        dbVsNoMark.update(vsNoMarkDto);
    }

    /**
     * Callers in BLVsNoMarkAction treat a null result as meaning no row exists for that five-part
     * key, and then insert one.
     */
    public VsNoMarkDto findByPrimaryKey(DBManager dbManager
            , String visaCode
            , String pressBatchNo
            , String userType
            , String userCode
            , String visaStatus
    ) throws Exception {
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        VsNoMarkDto vsNoMarkDto = null;
        vsNoMarkDto = dbVsNoMark.findByPrimaryKey(visaCode, pressBatchNo, userType, userCode, visaStatus);
        return vsNoMarkDto;
    }

    public PageRecord findByConditions(DBManager dbManager
            , String conditions
            , int pageNo
            , int rowsPerPage
    ) throws Exception {
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        Collection collVsNoMarkDto = new ArrayList();
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        // The total is counted first over the WHERE part from SqlUtils.getWherePartForGetCount,
        // then only the requested page is fetched; both go into the PageRecord.
        int count = dbVsNoMark.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collVsNoMarkDto = dbVsNoMark.findByConditions(conditions, pageNo, rowsPerPage);

        PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collVsNoMarkDto);
        return pageRecord;
    }

    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        Collection collVsNoMarkDto = new ArrayList();
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        // Uses the DAO's one-argument finder, so no page number or page size is passed, unlike the
        // mark-sub counterpart, which passes 0 and 0.
        collVsNoMarkDto = dbVsNoMark.findByConditions(conditions);
        return collVsNoMarkDto;
    }

    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBVsNoMark dbVsNoMark = new DBVsNoMark(dbManager);
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        int count = dbVsNoMark.getCount(conditions);
        return count;
    }

}

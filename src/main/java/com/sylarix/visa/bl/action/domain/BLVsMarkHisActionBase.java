/*
 * Provides business-layer CRUD and query calls for mark-history rows, keyed by visa serial number
 * and visa code, through DBVsMarkHis. Each method builds a new DBVsMarkHis on the caller's
 * DBManager and delegates one operation. No state is kept between calls, so transaction and
 * connection scope come from the DBManager. The queries and the count rewrite a blank conditions
 * string to "1=1" before delegating; a null string throws NullPointerException at trim.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkHisDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsMarkHis;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkHisActionBase {
    private static Log logger = LogFactory.getLog(BLVsMarkHisActionBase.class);

    public BLVsMarkHisActionBase() {}

    public void insert(DBManager dbManager, VsMarkHisDto vsMarkHisDto) throws Exception {
        DBVsMarkHis dbVsMarkHis = new DBVsMarkHis(dbManager);
        dbVsMarkHis.insert(vsMarkHisDto);
    }

    public void delete(DBManager dbManager, String visaSerialNo, String visaCode)
            throws Exception {
        DBVsMarkHis dbVsMarkHis = new DBVsMarkHis(dbManager);
        // As in the mark table, the key order is serial number, then visa code. findByPrimaryKey
        // takes the same two arguments in the same order.
        dbVsMarkHis.delete(visaSerialNo, visaCode);
    }

    public void deleteByConditions(DBManager dbManager, String conditions)
            throws Exception {
        DBVsMarkHis dbVsMarkHis = new DBVsMarkHis(dbManager);
        dbVsMarkHis.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VsMarkHisDto vsMarkHisDto) throws Exception {
        DBVsMarkHis dbVsMarkHis = new DBVsMarkHis(dbManager);
        dbVsMarkHis.update(vsMarkHisDto);
    }

    public VsMarkHisDto findByPrimaryKey(DBManager dbManager, String visaSerialNo, String visaCode)
            throws Exception {
        DBVsMarkHis dbVsMarkHis = new DBVsMarkHis(dbManager);
        VsMarkHisDto vsMarkHisDto = null;

        vsMarkHisDto = dbVsMarkHis.findByPrimaryKey(visaSerialNo, visaCode);
        return vsMarkHisDto;
    }

    public PageRecord findByConditions(DBManager dbManager, String conditions,
            int pageNo, int rowsPerPage) throws Exception {
        DBVsMarkHis dbVsMarkHis = new DBVsMarkHis(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        // The total row count uses the where part SqlUtils.getWherePartForGetCount produces from
        // conditions. The page uses conditions unchanged. PageRecord is built from the total, the
        // page number, the constant 1, the page size and the rows.
        int getAllCount = dbVsMarkHis.getCount(SqlUtils
                .getWherePartForGetCount(conditions));
        collection = dbVsMarkHis.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(getAllCount, pageNo, 1, rowsPerPage,
                collection);
        return pageRecord;
    }

    public Collection findByConditions(DBManager dbManager, String conditions)
            throws Exception {
        DBVsMarkHis dbVsMarkHis = new DBVsMarkHis(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        // This unpaged overload calls the same data-layer query as the paged one, with 0 for both
        // page number and rows per page, and returns its collection in place of the empty list.
        collection = dbVsMarkHis.findByConditions(conditions, 0, 0);
        return collection;
    }

    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBVsMarkHis dbVsMarkHis = new DBVsMarkHis(dbManager);
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        // The count is taken over the conditions as given after the blank check. Unlike the paged
        // query, it does not go through SqlUtils, so callers must pass a string the data layer
        // accepts directly.
        int count = dbVsMarkHis.getCount(conditions);
        return count;
    }
}

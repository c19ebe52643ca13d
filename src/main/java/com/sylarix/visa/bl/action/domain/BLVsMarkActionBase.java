/*
 * Provides business-layer CRUD and query calls for mark rows over DBVsMark, keyed by visa serial
 * number and visa code. Each method creates a new DBVsMark on the caller's DBManager and delegates
 * a single operation. Nothing is cached between calls, so the connection and transaction belong to
 * that DBManager. The conditional queries and the count replace a blank conditions string with
 * "1=1"; a null one throws NullPointerException at trim. The count and getCount here back the
 * range checks in the subclass.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsMark;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkActionBase {
    private static Log logger = LogFactory.getLog(BLVsMarkActionBase.class);

    public BLVsMarkActionBase() {}

    public void insert(DBManager dbManager, VsMarkDto vsMarkDto) throws Exception {
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        dbVsMark.insert(vsMarkDto);
    }

    public void delete(DBManager dbManager, String visaSerialNo, String visaCode)
            throws Exception {
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        // The key is passed serial number first, then visa code. findByPrimaryKey expects the same
        // order, so swapping the arguments matches a different or no row.
        dbVsMark.delete(visaSerialNo, visaCode);
    }

    public void deleteByConditions(DBManager dbManager, String conditions)
            throws Exception {
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        dbVsMark.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VsMarkDto vsMarkDto) throws Exception {
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        dbVsMark.update(vsMarkDto);
    }

    public VsMarkDto findByPrimaryKey(DBManager dbManager, String visaSerialNo, String visaCode)
            throws Exception {
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        VsMarkDto vsMarkDto = null;

        vsMarkDto = dbVsMark.findByPrimaryKey(visaSerialNo, visaCode);
        return vsMarkDto;
    }

    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo,
            int rowsPerPage) throws Exception {
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        // The total is counted over the where part that SqlUtils.getWherePartForGetCount derives
        // from conditions. The page query below uses the full conditions, and PageRecord receives
        // both results.
        int getAllCount = dbVsMark.getCount(SqlUtils
                .getWherePartForGetCount(conditions));
        collection = dbVsMark.findByConditions(conditions, pageNo, rowsPerPage);
        PageRecord pageRecord = new PageRecord(getAllCount, pageNo, 1, rowsPerPage,
                collection);
        return pageRecord;
    }

    public Collection findByConditions(DBManager dbManager, String conditions)
            throws Exception {
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        Collection collection = new ArrayList();
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        // The unpaged overload calls the shared data-layer query with 0 for page number and rows
        // per page. The returned collection replaces the empty list.
        collection = dbVsMark.findByConditions(conditions, 0, 0);
        return collection;
    }

    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBVsMark dbVsMark = new DBVsMark(dbManager);
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        // This count uses the conditions string directly rather than the SqlUtils-derived form.
        // Callers that build full condition strings, such as the subclass range check, rely on
        // this.
        int count = dbVsMark.getCount(conditions);
        return count;
    }
}

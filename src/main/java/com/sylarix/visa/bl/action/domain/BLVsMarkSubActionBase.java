/*
 * Forwards insert, delete, update, key lookup, filtered queries and counts for VsMarkSubDto
 * records to a DBVsMarkSub built anew on each call from the caller's DBManager. No state is held
 * between calls, so the connection and its scope belong to whoever passes the DBManager in. The
 * query and count methods replace a blank condition string with the always-true 1=1, so an empty
 * filter matches every row.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkSubDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsMarkSub;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkSubActionBase {
    private static Log logger = LogFactory.getLog(BLVsMarkSubActionBase.class);

    public BLVsMarkSubActionBase() {
    }

    public void insert(DBManager dbManager, VsMarkSubDto vsMarkSubDto) throws Exception {
        DBVsMarkSub dbVsMarkSub = new DBVsMarkSub(dbManager);
        dbVsMarkSub.insert(vsMarkSubDto);
    }

    /**
     * Removes the row keyed by visaSerialNo together with visaCode.
     */
    public void delete(DBManager dbManager, String visaSerialNo, String visaCode) throws Exception {
        DBVsMarkSub dbVsMarkSub = new DBVsMarkSub(dbManager);
        dbVsMarkSub.delete(visaSerialNo, visaCode);
    }

    /**
     * The condition is passed through as given; unlike the query methods, a blank string is not
     * turned into 1=1 here.
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception {
        DBVsMarkSub dbVsMarkSub = new DBVsMarkSub(dbManager);
        dbVsMarkSub.deleteByConditions(conditions);
    }

    public void update(DBManager dbManager, VsMarkSubDto vsMarkSubDto) throws Exception {
        DBVsMarkSub dbVsMarkSub = new DBVsMarkSub(dbManager);
        dbVsMarkSub.update(vsMarkSubDto);
    }

    public VsMarkSubDto findByPrimaryKey(DBManager dbManager
            , String visaSerialNo
            , String visaCode
    ) throws Exception {
        DBVsMarkSub dbVsMarkSub = new DBVsMarkSub(dbManager);
        VsMarkSubDto vsMarkSubDto = null;
        vsMarkSubDto = dbVsMarkSub.findByPrimaryKey(visaSerialNo, visaCode);
        return vsMarkSubDto;
    }

    /**
     * Runs two queries and wraps both results in a PageRecord. The first counts rows over the
     * WHERE part that SqlUtils.getWherePartForGetCount extracts from the condition. The second
     * fetches only the rows of the requested page.
     */
    public PageRecord findByConditions(DBManager dbManager
            , String conditions
            , int pageNo
            , int rowsPerPage
    ) throws Exception {
        DBVsMarkSub dbVsMarkSub = new DBVsMarkSub(dbManager);
        Collection collVsMarkSubDto = new ArrayList();
        // A null condition fails here with a NullPointerException from trim; whitespace-only input
        // such as three spaces becomes 1=1.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }

        int count = dbVsMarkSub.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collVsMarkSubDto = dbVsMarkSub.findByConditions(conditions, pageNo, rowsPerPage);

        PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, collVsMarkSubDto);
        return pageRecord;
    }

    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBVsMarkSub dbVsMarkSub = new DBVsMarkSub(dbManager);
        Collection collVsMarkSubDto = new ArrayList();
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        collVsMarkSubDto = dbVsMarkSub.findByConditions(conditions, 0, 0);
        return collVsMarkSubDto;
    }

    public int getCount(DBManager dbManager, String conditions) throws Exception {
        DBVsMarkSub dbVsMarkSub = new DBVsMarkSub(dbManager);
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        // Here the whole condition goes to getCount, not the part filtered through
        // getWherePartForGetCount as in the paged finder.
        int count = dbVsMarkSub.getCount(conditions);
        return count;
    }

}

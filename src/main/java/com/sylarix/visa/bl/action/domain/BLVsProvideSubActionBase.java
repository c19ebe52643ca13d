/*
 * Business-layer wrapper over DBVsProvideSub. Each method wraps the supplied DBManager in a new
 * DBVsProvideSub, performs one delegated call and returns the result as given. Single-key
 * operations take a provideID string, the same key name that BLVsProvideActionBase uses. Nothing
 * is stored between calls, and the manager is not opened, committed or closed here, so the caller
 * controls the connection and transaction. Finders and getCount rewrite an empty or all-whitespace
 * condition to "1=1", which is true for every row.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsProvideSubDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsProvideSub;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsProvideSubActionBase {
    private static Log logger = LogFactory.getLog(BLVsProvideSubActionBase.class);

    public BLVsProvideSubActionBase() {
    }
    public void insert(DBManager m, VsProvideSubDto dto) throws Exception {
        DBVsProvideSub dbVsProvideSub = new DBVsProvideSub(m);
        dbVsProvideSub.insert(dto);
    }

    public void delete(DBManager m, String provideID) throws Exception {
        DBVsProvideSub dbVsProvideSub = new DBVsProvideSub(m);
        dbVsProvideSub.delete(provideID);
    }

    /**
     * No blank-condition rewrite is done here; whatever string arrives is passed to
     * DBVsProvideSub.deleteByConditions unchanged.
     */
    public void deleteByConditions(DBManager m,String conditions) throws Exception {
        DBVsProvideSub dbVsProvideSub = new DBVsProvideSub(m);
        dbVsProvideSub.deleteByConditions(conditions);
    }

    public void update(DBManager m, VsProvideSubDto dto) throws Exception {
        DBVsProvideSub dbVsProvideSub = new DBVsProvideSub(m);
        dbVsProvideSub.update(dto);
    }

    public VsProvideSubDto findByPrimaryKey(DBManager m, String provideID) throws Exception {
        DBVsProvideSub dbVsProvideSub = new DBVsProvideSub(m);

        VsProvideSubDto dto = null;
        dto = dbVsProvideSub.findByPrimaryKey(provideID);
        return dto;
    }

    public PageRecord findByConditions(DBManager m, String conditions,
                                       int pageNo, int rowsPerPage) throws
        Exception {
        DBVsProvideSub dbVsProvideSub = new DBVsProvideSub(m);

        Collection coll = new ArrayList();
        // Conditions must be non-null because trim() is called on them. For example, "" and "   "
        // both have trimmed length 0 and turn into "1=1".
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // A count over the WHERE part produced by SqlUtils.getWherePartForGetCount sets the total,
        // and a second query fetches the page using the full conditions. For example, pageNo 4 and
        // rowsPerPage 25 give a PageRecord from rowCount, 4, 1, 25 and the fetched rows.
        int rowCount = dbVsProvideSub.getCount(SqlUtils.
                                                getWherePartForGetCount(
                                                        conditions));
        coll = dbVsProvideSub.findByConditions(conditions, pageNo, rowsPerPage);
        //取多行
        PageRecord pr = new PageRecord(rowCount, pageNo, 1,
                                       rowsPerPage, coll);
        return pr;
    }

    public Collection findByConditions(DBManager m, String conditions) throws
        Exception {
        DBVsProvideSub dbVsProvideSub = new DBVsProvideSub(m);

        Collection coll = new ArrayList();
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // This unpaged lookup shares the blank-condition rule with the paged finder but makes no
        // count query.
        coll = dbVsProvideSub.findByConditions(conditions, 0, 0);
        //把所有的数据取出
        return coll;
    }

    public int getCount(DBManager m,String conditions) throws Exception {
        DBVsProvideSub dbVsProvideSub = new DBVsProvideSub(m);
        if(conditions.trim().length() == 0)
        {
        	conditions = "1=1";
        }
        // Conditions reach getCount directly here, whereas the paged finder first passes them
        // through SqlUtils.getWherePartForGetCount.
        int rowCount = dbVsProvideSub.getCount(conditions);
        //得到数据总数
        return rowCount;

    }
}

/*
 * Business-layer wrapper over DBVsRecyclesub. Each method creates a fresh DBVsRecyclesub around
 * the supplied DBManager, delegates one call and returns whatever comes back. Single-key
 * operations use a recycleID string, the same key name that BLVsRecycleActionBase uses. No
 * instance state exists, and the manager is never opened, committed or closed here, so the caller
 * owns the connection and transaction. Finders and getCount replace a blank condition string with
 * "1=1", which holds for every row.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsRecyclesubDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsRecyclesub;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsRecyclesubActionBase {
    private static Log logger = LogFactory.getLog(BLVsRecyclesubActionBase.class);

    public BLVsRecyclesubActionBase() {
    }
    public void insert(DBManager m, VsRecyclesubDto dto) throws Exception {
        DBVsRecyclesub dbVsRecyclesub = new DBVsRecyclesub(m);
        dbVsRecyclesub.insert(dto);
    }

    public void delete(DBManager m, String recycleID) throws Exception {
        DBVsRecyclesub dbVsRecyclesub = new DBVsRecyclesub(m);
        dbVsRecyclesub.delete(recycleID);
    }

    /**
     * Unlike the finders and getCount, this method leaves the condition string exactly as passed,
     * even when it is blank.
     */
    public void deleteByConditions(DBManager m,String conditions) throws Exception {
        DBVsRecyclesub dbVsRecyclesub = new DBVsRecyclesub(m);
        dbVsRecyclesub.deleteByConditions(conditions);
    }

    public void update(DBManager m, VsRecyclesubDto dto) throws Exception {
        DBVsRecyclesub dbVsRecyclesub = new DBVsRecyclesub(m);
        dbVsRecyclesub.update(dto);
    }

    public VsRecyclesubDto findByPrimaryKey(DBManager m, String recycleID) throws Exception {
        DBVsRecyclesub dbVsRecyclesub = new DBVsRecyclesub(m);

        VsRecyclesubDto dto = null;
        dto = dbVsRecyclesub.findByPrimaryKey(recycleID);
        return dto;
    }

    public PageRecord findByConditions(DBManager m, String conditions,
                                       int pageNo, int rowsPerPage) throws
        Exception {
        DBVsRecyclesub dbVsRecyclesub = new DBVsRecyclesub(m);

        Collection coll = new ArrayList();
        // The conditions must be non-null because trim() is called on them first. For example, "
        // " has trimmed length 0 and is swapped for "1=1".
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // The page total is counted separately over the WHERE part that
        // SqlUtils.getWherePartForGetCount returns, then the page is read with the full
        // conditions. For example, pageNo 5 and rowsPerPage 10 give a PageRecord from rowCount, 5,
        // 1, 10 and the rows.
        int rowCount = dbVsRecyclesub.getCount(SqlUtils.
                                                getWherePartForGetCount(
                                                        conditions));
        coll = dbVsRecyclesub.findByConditions(conditions, pageNo, rowsPerPage);
        //取多行
        PageRecord pr = new PageRecord(rowCount, pageNo, 1,
                                       rowsPerPage, coll);
        return pr;
    }

    public Collection findByConditions(DBManager m, String conditions) throws
        Exception {
        DBVsRecyclesub dbVsRecyclesub = new DBVsRecyclesub(m);

        Collection coll = new ArrayList();
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // This keeps the paged finder's blank-condition rule but makes no count query and returns
        // the collection directly.
        coll = dbVsRecyclesub.findByConditions(conditions, 0, 0);
        //把所有的数据取出
        return coll;
    }

    public int getCount(DBManager m,String conditions) throws Exception {
        DBVsRecyclesub dbVsRecyclesub = new DBVsRecyclesub(m);
        if(conditions.trim().length() == 0)
        {
        	conditions = "1=1";
        }
        // The conditions go to getCount unchanged, not through SqlUtils.getWherePartForGetCount as
        // in the paged finder.
        int rowCount = dbVsRecyclesub.getCount(conditions);
        //得到数据总数
        return rowCount;

    }
}

/*
 * Business-layer wrapper over DBVsRecycle, with records keyed by a single recycleID string. A new
 * DBVsRecycle is built on the incoming DBManager for every call, and the one delegated result is
 * returned unchanged. The class keeps no state and never opens, commits or closes the manager, so
 * connection and transaction handling are up to the caller. In the finders and getCount, a
 * condition string that trims to nothing becomes "1=1" and so matches all rows.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsRecycleDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsRecycle;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsRecycleActionBase {
    private static Log logger = LogFactory.getLog(BLVsRecycleActionBase.class);

    public BLVsRecycleActionBase() {
    }
    public void insert(DBManager m, VsRecycleDto dto) throws Exception {
        DBVsRecycle dbVsRecycle = new DBVsRecycle(m);
        dbVsRecycle.insert(dto);
    }

    public void delete(DBManager m, String recycleID) throws Exception {
        DBVsRecycle dbVsRecycle = new DBVsRecycle(m);
        dbVsRecycle.delete(recycleID);
    }

    /**
     * The string is forwarded as received, with no blank-to-"1=1" rewrite as in the finders.
     */
    public void deleteByConditions(DBManager m,String conditions) throws Exception {
        DBVsRecycle dbVsRecycle = new DBVsRecycle(m);
        dbVsRecycle.deleteByConditions(conditions);
    }

    public void update(DBManager m, VsRecycleDto dto) throws Exception {
        DBVsRecycle dbVsRecycle = new DBVsRecycle(m);
        dbVsRecycle.update(dto);
    }

    public VsRecycleDto findByPrimaryKey(DBManager m, String recycleID) throws Exception {
        DBVsRecycle dbVsRecycle = new DBVsRecycle(m);

        VsRecycleDto dto = null;
        dto = dbVsRecycle.findByPrimaryKey(recycleID);
        return dto;
    }

    public PageRecord findByConditions(DBManager m, String conditions,
                                       int pageNo, int rowsPerPage) throws
        Exception {
        DBVsRecycle dbVsRecycle = new DBVsRecycle(m);

        Collection coll = new ArrayList();
        // trim() is called first, so a null conditions value is not accepted. For example, "  "
        // trims to length 0 and is set to "1=1".
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // The total comes from a count over the WHERE part that SqlUtils.getWherePartForGetCount
        // builds, and the page from a separate fetch with the full conditions. For example, pageNo
        // 2 and rowsPerPage 50 give a PageRecord from rowCount, 2, 1, 50 and the rows.
        int rowCount = dbVsRecycle.getCount(SqlUtils.
                                                getWherePartForGetCount(
                                                        conditions));
        coll = dbVsRecycle.findByConditions(conditions, pageNo, rowsPerPage);
        //取多行
        PageRecord pr = new PageRecord(rowCount, pageNo, 1,
                                       rowsPerPage, coll);
        return pr;
    }

    public Collection findByConditions(DBManager m, String conditions) throws
        Exception {
        DBVsRecycle dbVsRecycle = new DBVsRecycle(m);

        Collection coll = new ArrayList();
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // This uses the same blank rule as the paged finder, with no count query and no
        // PageRecord.
        coll = dbVsRecycle.findByConditions(conditions, 0, 0);
        //把所有的数据取出
        return coll;
    }

    public int getCount(DBManager m,String conditions) throws Exception {
        DBVsRecycle dbVsRecycle = new DBVsRecycle(m);
        if(conditions.trim().length() == 0)
        {
        	conditions = "1=1";
        }
        // This count takes the conditions as they are, skipping the
        // SqlUtils.getWherePartForGetCount step used by the paged finder.
        int rowCount = dbVsRecycle.getCount(conditions);
        //得到数据总数
        return rowCount;

    }
}

/*
 * Business-layer wrapper over DBVsNoPress. Each method creates a new DBVsNoPress on the caller's
 * DBManager, makes one call on it and returns the result unchanged. The class keeps no instance
 * state and never opens, commits or closes the manager, so connection and transaction control stay
 * with the caller. Records are keyed by the pair businessNo and visaCode. The finders and getCount
 * share one rule: a blank condition string becomes "1=1", a predicate that is true for every row.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsNoPressDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsNoPress;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsNoPressActionBase {
    private static Log logger = LogFactory.getLog(BLVsNoPressActionBase.class);

    public BLVsNoPressActionBase() {
    }
    public void insert(DBManager m, VsNoPressDto dto) throws Exception {
        DBVsNoPress dbVsNoPress = new DBVsNoPress(m);
        dbVsNoPress.insert(dto);
    }

    /**
     * The two key parts go to DBVsNoPress in the order businessNo, visaCode, and findByPrimaryKey
     * below passes them in the same order.
     */
    public void delete(DBManager m, String businessNo, String visaCode) throws
        Exception {
        DBVsNoPress dbVsNoPress = new DBVsNoPress(m);
        dbVsNoPress.delete(businessNo, visaCode);
    }

    /**
     * Unlike the finders and getCount, this method passes the condition string on as given,
     * without rewriting a blank one to "1=1".
     */
    public void deleteByConditions(DBManager m,String conditions) throws Exception {
        DBVsNoPress dbVsNoPress = new DBVsNoPress(m);
        dbVsNoPress.deleteByConditions(conditions);
    }

    public void update(DBManager m, VsNoPressDto dto) throws Exception {
        DBVsNoPress dbVsNoPress = new DBVsNoPress(m);
        dbVsNoPress.update(dto);
    }

    public VsNoPressDto findByPrimaryKey(DBManager m, String businessNo,
                                         String visaCode) throws Exception {
        DBVsNoPress dbVsNoPress = new DBVsNoPress(m);

        VsNoPressDto dto = null;
        dto = dbVsNoPress.findByPrimaryKey(businessNo, visaCode);
        return dto;
    }

    public PageRecord findByConditions(DBManager m, String conditions,
                                       int pageNo, int rowsPerPage) throws
        Exception {
        DBVsNoPress dbVsNoPress = new DBVsNoPress(m);

        Collection coll = new ArrayList();
        // Conditions must be non-null because trim() is called first. For example, "   " trims to
        // length 0 and is replaced by "1=1".
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // The total comes from a separate count over the WHERE part that
        // SqlUtils.getWherePartForGetCount builds from the conditions, while the page is fetched
        // with the full string. For example, pageNo 3 and rowsPerPage 10 give a PageRecord built
        // from rowCount, 3, 1, 10 and the fetched rows.
        int rowCount = dbVsNoPress.getCount(SqlUtils.
                                                getWherePartForGetCount(
                                                        conditions));
        coll = dbVsNoPress.findByConditions(conditions, pageNo, rowsPerPage);
        //取多行
        PageRecord pr = new PageRecord(rowCount, pageNo, 1,
                                       rowsPerPage, coll);
        return pr;
    }

    public Collection findByConditions(DBManager m, String conditions) throws
        Exception {
        DBVsNoPress dbVsNoPress = new DBVsNoPress(m);

        Collection coll = new ArrayList();
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // This follows the same blank-condition rule as the paged finder but runs no count query
        // and builds no PageRecord.
        coll = dbVsNoPress.findByConditions(conditions, 0, 0);
        //把所有的数据取出
        return coll;
    }

    public int getCount(DBManager m,String conditions) throws Exception {
        DBVsNoPress dbVsNoPress = new DBVsNoPress(m);
        if(conditions.trim().length() == 0)
        {
        	conditions = "1=1";
        }
        // The string goes to getCount as it is, not through SqlUtils.getWherePartForGetCount as in
        // the paged finder.
        int rowCount = dbVsNoPress.getCount(conditions);
        //得到数据总数
        return rowCount;

    }
}

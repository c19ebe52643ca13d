/*
 * Business-layer wrapper over DBVsProvide, with records keyed by a single provideID string. Each
 * call builds a new DBVsProvide from the DBManager argument, forwards one operation and returns
 * its result directly. The class has no instance fields and does no connection or transaction
 * handling on the manager, which remains the caller's responsibility. For the finders and
 * getCount, a condition string that is empty after trimming is replaced by "1=1" so that every row
 * qualifies.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsProvideDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsProvide;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsProvideActionBase {
    private static Log logger = LogFactory.getLog(BLVsProvideActionBase.class);

    public BLVsProvideActionBase() {
    }
    public void insert(DBManager m, VsProvideDto dto) throws Exception {
        DBVsProvide dbVsProvide = new DBVsProvide(m);
        dbVsProvide.insert(dto);
    }

    public void delete(DBManager m, String provideID) throws Exception {
        DBVsProvide dbVsProvide = new DBVsProvide(m);
        dbVsProvide.delete(provideID);
    }

    /**
     * The condition string is handed over exactly as received; the finders' blank-to-"1=1" rewrite
     * does not happen here.
     */
    public void deleteByConditions(DBManager m,String conditions) throws Exception {
        DBVsProvide dbVsProvide = new DBVsProvide(m);
        dbVsProvide.deleteByConditions(conditions);
    }

    public void update(DBManager m, VsProvideDto dto) throws Exception {
        DBVsProvide dbVsProvide = new DBVsProvide(m);
        dbVsProvide.update(dto);
    }

    public VsProvideDto findByPrimaryKey(DBManager m, String provideID) throws Exception {
        DBVsProvide dbVsProvide = new DBVsProvide(m);

        VsProvideDto dto = null;
        dto = dbVsProvide.findByPrimaryKey(provideID);
        return dto;
    }

    public PageRecord findByConditions(DBManager m, String conditions,
                                       int pageNo, int rowsPerPage) throws
        Exception {
        DBVsProvide dbVsProvide = new DBVsProvide(m);

        Collection coll = new ArrayList();
        // Because trim() is called first, conditions must not be null. For example, "\t" trims to
        // length 0 and becomes "1=1".
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // The row total comes from its own count query over the WHERE part returned by
        // SqlUtils.getWherePartForGetCount, and the page is then read with the full conditions.
        // For example, pageNo 1 and rowsPerPage 15 yield a PageRecord from rowCount, 1, 1, 15 and
        // the rows.
        int rowCount = dbVsProvide.getCount(SqlUtils.
                                                getWherePartForGetCount(
                                                        conditions));
        coll = dbVsProvide.findByConditions(conditions, pageNo, rowsPerPage);
        //取多行
        PageRecord pr = new PageRecord(rowCount, pageNo, 1,
                                       rowsPerPage, coll);
        return pr;
    }

    public Collection findByConditions(DBManager m, String conditions) throws
        Exception {
        DBVsProvide dbVsProvide = new DBVsProvide(m);

        Collection coll = new ArrayList();
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // This applies the same blank rule as the paged finder but issues no count and returns the
        // raw collection.
        coll = dbVsProvide.findByConditions(conditions, 0, 0);
        //把所有的数据取出
        return coll;
    }

    public int getCount(DBManager m,String conditions) throws Exception {
        DBVsProvide dbVsProvide = new DBVsProvide(m);
        if(conditions.trim().length() == 0)
        {
        	conditions = "1=1";
        }
        // Unlike the paged finder, this passes the conditions to getCount unchanged rather than
        // through SqlUtils.getWherePartForGetCount.
        int rowCount = dbVsProvide.getCount(conditions);
        //得到数据总数
        return rowCount;

    }
}

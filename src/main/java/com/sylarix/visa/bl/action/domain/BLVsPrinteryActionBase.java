/*
 * Business-layer wrapper over DBVsPrintery, with records keyed by a single printeryCode string.
 * Every method creates a fresh DBVsPrintery bound to the DBManager it receives, delegates one call
 * and returns that result as is. No instance state is kept, and the manager is never opened,
 * committed or closed here, so the caller owns the connection and any transaction. Query and count
 * methods treat an empty or whitespace-only condition string as "1=1", which matches all rows.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsPrinteryDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsPrintery;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsPrinteryActionBase {
    private static Log logger = LogFactory.getLog(BLVsPrinteryActionBase.class);

    public BLVsPrinteryActionBase() {
    }
    public void insert(DBManager m, VsPrinteryDto dto) throws Exception {
        DBVsPrintery dbVsPrintery = new DBVsPrintery(m);
        dbVsPrintery.insert(dto);
    }

    public void delete(DBManager m, String printeryCode) throws Exception {
        DBVsPrintery dbVsPrintery = new DBVsPrintery(m);
        dbVsPrintery.delete(printeryCode);
    }

    /**
     * Here the condition string reaches DBVsPrintery untouched; the blank-to-"1=1" rewrite used by
     * the finders is not applied.
     */
    public void deleteByConditions(DBManager m,String conditions) throws Exception {
        DBVsPrintery dbVsPrintery = new DBVsPrintery(m);
        dbVsPrintery.deleteByConditions(conditions);
    }

    public void update(DBManager m, VsPrinteryDto dto) throws Exception {
        DBVsPrintery dbVsPrintery = new DBVsPrintery(m);
        dbVsPrintery.update(dto);
    }

    public VsPrinteryDto findByPrimaryKey(DBManager m, String printeryCode) throws Exception {
        DBVsPrintery dbVsPrintery = new DBVsPrintery(m);

        VsPrinteryDto dto = null;
        dto = dbVsPrintery.findByPrimaryKey(printeryCode);
        return dto;
    }

    public PageRecord findByConditions(DBManager m, String conditions,
                                       int pageNo, int rowsPerPage) throws
        Exception {
        DBVsPrintery dbVsPrintery = new DBVsPrintery(m);

        Collection coll = new ArrayList();
        // trim() runs before the emptiness test, so a null conditions value is not accepted. For
        // example, "  " has trimmed length 0 and becomes "1=1".
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // Two queries run: a count over the WHERE part that SqlUtils.getWherePartForGetCount
        // derives, then the page fetch with the full conditions. For example, pageNo 2 and
        // rowsPerPage 20 produce a PageRecord from rowCount, 2, 1, 20 and the rows.
        int rowCount = dbVsPrintery.getCount(SqlUtils.
                                                getWherePartForGetCount(
                                                        conditions));
        coll = dbVsPrintery.findByConditions(conditions, pageNo, rowsPerPage);
        //取多行
        PageRecord pr = new PageRecord(rowCount, pageNo, 1,
                                       rowsPerPage, coll);
        return pr;
    }

    public Collection findByConditions(DBManager m, String conditions) throws
        Exception {
        DBVsPrintery dbVsPrintery = new DBVsPrintery(m);

        Collection coll = new ArrayList();
        if(conditions.trim().length() == 0)
        	conditions= "1=1";
        // This unpaged variant keeps the blank-condition rule but skips the count query.
        coll = dbVsPrintery.findByConditions(conditions, 0, 0);
        //把所有的数据取出
        return coll;
    }

    public int getCount(DBManager m,String conditions) throws Exception {
        DBVsPrintery dbVsPrintery = new DBVsPrintery(m);
        if(conditions.trim().length() == 0)
        {
        	conditions = "1=1";
        }
        // The conditions go straight to getCount, without the SqlUtils.getWherePartForGetCount
        // step that the paged finder applies.
        int rowCount = dbVsPrintery.getCount(conditions);
        //得到数据总数
        return rowCount;

    }
}

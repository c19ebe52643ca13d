/*
 * Reads PrpDcompany records through DBPrpDcompany on a DBManager that the caller owns. It can
 * fetch one record by company code, fetch records by a condition string (the whole list, one page,
 * or with bound placeholder values), or return a code list from a SELECT that the caller supplies.
 * Each method builds a new DBPrpDcompany over the given connection and never opens, closes or
 * commits that connection.
 */
package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDcompany;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

/**
 * PrpDcompany型业务处理基类
 */
public class BLPrpDcompanyActionBase {

    public BLPrpDcompanyActionBase() {
    }

    /**
     * 根据主键查找记录
     */
    public PrpDcompanyDto findByPrimaryKey(DBManager dbManager, String comCode) throws Exception {
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany(dbManager);
        return dbPrpDcompany.findByPrimaryKey(comCode);
    }

    /**
     * 根据条件查找记录,按页返回
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany(dbManager);
        // Null conditions throw NullPointerException at trim, and whitespace-only conditions
        // become 1=1, so the count and the page use the same filter.
        if (conditions.trim().length() == 0)
            conditions = "1=1";
        // The total comes from a separate count query on the where part that SqlUtils derives from
        // the conditions, and the next call fetches only the requested page; PageRecord carries
        // both.
        int count = dbPrpDcompany.getCount(SqlUtils.getWherePartForGetCount(conditions));
        Collection collection = dbPrpDcompany.findByConditions(conditions, pageNo, rowsPerPage);
        return new PageRecord(count, pageNo, 1, rowsPerPage, collection);
    }

    /**
     * 根据条件查找全部记录
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        // An empty values array means there are no placeholders to bind.
        return findByConditions(dbManager, conditions, new String[0]);
    }

    /**
     * 根据条件查找全部记录, the condition's ? placeholders bound to values in order
     */
    public Collection findByConditions(DBManager dbManager, String conditions, String[] values) throws Exception {
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany(dbManager);
        if (conditions.trim().length() == 0)
            conditions = "1=1";
        return dbPrpDcompany.findByConditions(conditions, values);
    }

    /**
     * Runs a SELECT whose first column is a company code, its ? placeholders bound to values,
     * and returns the codes as an SQL list.
     */
    public String getRecursionComCode(DBManager dbManager, String sql, String[] values) throws Exception {
        // The same dbManager is passed both to the constructor and to the call.
        return new DBPrpDcompany(dbManager).getRecursionComCode(dbManager, sql, values);
    }
}

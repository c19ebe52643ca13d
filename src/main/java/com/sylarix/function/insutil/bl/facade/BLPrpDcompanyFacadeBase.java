package com.sylarix.function.insutil.bl.facade;

import com.sylarix.function.insutil.bl.action.domain.BLPrpDcompanyAction;
import com.sylarix.function.insutil.dto.domain.PrpDcompanyDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

/**
 * PrpDcompany的业务对象Facade基类: each method opens its own connection to the payment data
 * source and closes it again.
 */
public class BLPrpDcompanyFacadeBase {

    public BLPrpDcompanyFacadeBase() {
    }

    /**
     * 根据主键查找记录; null when there is no such company.
     */
    public PrpDcompanyDto findByPrimaryKey(String comCode) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return new BLPrpDcompanyAction().findByPrimaryKey(dbManager, comCode);
        } finally {
            dbManager.close();
        }
    }

    /**
     * 根据条件查找全部记录
     */
    public Collection findByConditions(String conditions) throws Exception {
        return findByConditions(conditions, new String[0]);
    }

    /**
     * 根据条件查找全部记录, the condition's ? placeholders bound to values in order
     */
    public Collection findByConditions(String conditions, String[] values) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return new BLPrpDcompanyAction().findByConditions(dbManager, conditions, values);
        } finally {
            dbManager.close();
        }
    }

    /**
     * 根据条件查找记录,按页返回
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return new BLPrpDcompanyAction().findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } finally {
            dbManager.close();
        }
    }

    /**
     * 根据上级机构编码,检索直接下级机构 (a company that is its own upper company is not its own
     * lower company).
     */
    public Collection getLowerComCode(String comCode) throws Exception {
        return findByConditions("UpperComCode = ? AND ComCode <> ? ORDER BY ComCode", new String[] { comCode, comCode });
    }

    /**
     * Runs a SELECT whose first column is a company code and returns the codes as an SQL list
     * ('A','B'; '' when none).
     */
    public String getRecursionComCode(String sql) throws Exception {
        return getRecursionComCode(sql, new String[0]);
    }

    /**
     * As above, with the SELECT's ? placeholders bound to values in order.
     */
    public String getRecursionComCode(String sql, String[] values) throws Exception {
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            return new BLPrpDcompanyAction().getRecursionComCode(dbManager, sql, values);
        } finally {
            dbManager.close();
        }
    }
}

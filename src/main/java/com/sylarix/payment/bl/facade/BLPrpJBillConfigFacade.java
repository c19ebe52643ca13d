/*
 * Builds where-clauses for bill-number range records and passes them to the inherited
 * findByConditions. One method matches all rows, and the other passes the caller's clause through
 * unchanged.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.utility.SysConfig;

import java.util.Collection;

public class BLPrpJBillConfigFacade extends BLPrpJBillConfigFacadeBase {
    private static Logger logger = Logger.getLogger(BLPrpJBillConfigFacade.class);

    public BLPrpJBillConfigFacade() {
    }

    /**
     * 获取所有的收据号段信息
     * @throws Exception
     */
    public Collection getAllBillTypeList() throws Exception {
      String sql = " 1=1";

      String dbType = SysConfig.getProperty("DBTYPE");
      if("DB2".equals(dbType)) {
        // The condition " 1=1" matches every row; on DB2 the appended " with ur" makes the read
        // use the uncommitted-read isolation level.
        sql += " with ur";
      }
      return findByConditions(sql);
    }

    /**
     * 根据条件获取收据号段信息
     * @param strWherePart String
     * @throws Exception
     * @return Collection
     */
    public Collection getValidBillTypeList(String strWherePart) throws Exception {
      String sql = strWherePart;

      return findByConditions(sql);
    }

}

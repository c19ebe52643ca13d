/*
 * Returns every PrpDrisk record that matches a condition string, read through DBPrpDrisk on a
 * connection that the caller opened and closes.
 */
package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDrisk;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

/**
 * PrpDrisk型业务处理类
 */
public class BLPrpDriskAction {

    public BLPrpDriskAction() {
    }

    /**
     * 根据条件查找全部记录
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpDrisk dbPrpDrisk = new DBPrpDrisk(dbManager);
        // Whitespace-only conditions become the always-true 1=1, and null conditions throw
        // NullPointerException.
        if (conditions.trim().length() == 0)
            conditions = "1=1";
        return dbPrpDrisk.findByConditions(conditions);
    }
}

/*
 * Fetches the PrpDagent records that match a condition string through DBPrpDagent. It uses a
 * connection that the caller opened and still owns.
 */
package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDagent;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

/**
 * PrpDagent型业务处理基类
 */
public class BLPrpDagentActionBase {

    public BLPrpDagentActionBase() {
    }

    /**
     * 根据条件查找全部记录
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpDagent dbPrpDagent = new DBPrpDagent(dbManager);
        // A null condition throws NullPointerException at trim, and one that is blank or only
        // whitespace is replaced by the always-true 1=1.
        if (conditions.trim().length() == 0)
            conditions = "1=1";
        return dbPrpDagent.findByConditions(conditions);
    }
}

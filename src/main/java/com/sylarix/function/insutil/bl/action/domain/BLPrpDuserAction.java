/*
 * Reads PrpDuser records on a DBManager that the caller owns, either one record by user code or
 * all records matching a condition string. Each call goes through a new DBPrpDuser over that
 * connection.
 */
package com.sylarix.function.insutil.bl.action.domain;

import com.sylarix.function.insutil.dto.domain.PrpDuserDto;
import com.sylarix.function.insutil.resource.dtofactory.domain.DBPrpDuser;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

/**
 * PrpDuser型业务处理类
 */
public class BLPrpDuserAction {

    public BLPrpDuserAction() {
    }

    /**
     * 根据主键查找记录
     */
    public PrpDuserDto findByPrimaryKey(DBManager dbManager, String userCode) throws Exception {
        // userCode is not checked and goes to DBPrpDuser as given.
        DBPrpDuser dbPrpDuser = new DBPrpDuser(dbManager);
        return dbPrpDuser.findByPrimaryKey(userCode);
    }

    /**
     * 根据条件查找全部记录
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        DBPrpDuser dbPrpDuser = new DBPrpDuser(dbManager);
        // Blank conditions become 1=1, and null conditions throw NullPointerException before any
        // query runs.
        if (conditions.trim().length() == 0)
            conditions = "1=1";
        return dbPrpDuser.findByConditions(conditions);
    }
}

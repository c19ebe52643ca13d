/*
 * Each call builds a new DBPrpJplanFee on the caller's DBManager and never commits, rolls back or
 * closes it.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJplanFeeDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJplanFee;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

/**
 * Runs DBPrpJplanFee on the caller's connection.
 */
public class BLPrpJplanFeeActionBase {

    public BLPrpJplanFeeActionBase() {
    }

    public void update(DBManager dbManager, PrpJplanFeeDto prpJplanFeeDto) throws Exception {
        new DBPrpJplanFee(dbManager).update(prpJplanFeeDto);
    }

    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        // Blank conditions become 1=1, which matches every row; null conditions throw a
        // NullPointerException here.
        if (conditions.trim().length() == 0) {
            conditions = "1=1";
        }
        return new DBPrpJplanFee(dbManager).findByConditions(conditions);
    }
}

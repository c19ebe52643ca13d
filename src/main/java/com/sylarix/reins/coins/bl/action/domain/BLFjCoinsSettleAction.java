/*
 * Thin wrappers that build a DBFjCoinsSettle on the given DBManager for each call and delegate to
 * it.
 */
package com.sylarix.reins.coins.bl.action.domain;

import com.sylarix.reins.coins.dto.domain.FjCoinsSettleDto;
import com.sylarix.reins.coins.resource.dtofactory.domain.DBFjCoinsSettle;
import com.sylarix.sysframework.reference.DBManager;

/**
 * Business actions on FjCoinsSettle within the caller's DBManager and transaction.
 */
public class BLFjCoinsSettleAction {

    public FjCoinsSettleDto findByPrimaryKey(DBManager dbManager, String iSettleNo) throws Exception {
        return new DBFjCoinsSettle(dbManager).findByPrimaryKey(iSettleNo);
    }

    /**
     * Opens, commits and closes nothing, so whether the update is committed depends on the
     * caller's transaction handling.
     */
    public void update(DBManager dbManager, FjCoinsSettleDto dto) throws Exception {
        new DBFjCoinsSettle(dbManager).update(dto);
    }
}

package com.sylarix.reins.coins.bl.action.domain;

import com.sylarix.reins.coins.dto.domain.PrpJCoinsRefRecDto;
import com.sylarix.reins.coins.resource.dtofactory.domain.DBPrpJCoinsRefRec;
import com.sylarix.sysframework.reference.DBManager;

/**
 * Business actions on PrpJCoinsRefRec within the caller's DBManager and transaction.
 */
public class BLPrpJCoinsRefRecAction {

    public void update(DBManager dbManager, PrpJCoinsRefRecDto dto) throws Exception {
        new DBPrpJCoinsRefRec(dbManager).update(dto);
    }
}

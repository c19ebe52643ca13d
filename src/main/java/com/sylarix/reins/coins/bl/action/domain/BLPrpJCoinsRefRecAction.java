package com.sylarix.reins.coins.bl.action.domain;

import com.sylarix.reins.coins.dto.domain.PrpJCoinsRefRecDto;
import com.sylarix.reins.coins.resource.dtofactory.domain.DBPrpJCoinsRefRec;
import com.sylarix.sysframework.reference.DBManager;
import java.util.Collection;

/**
 * Business actions on PrpJCoinsRefRec within the caller's DBManager and transaction.
 */
public class BLPrpJCoinsRefRecAction {

    public void update(DBManager dbManager, PrpJCoinsRefRecDto dto) throws Exception {
        new DBPrpJCoinsRefRec(dbManager).update(dto);
    }

    public void insert(DBManager dbManager, PrpJCoinsRefRecDto dto) throws Exception {
        new DBPrpJCoinsRefRec(dbManager).insert(dto);
    }


}

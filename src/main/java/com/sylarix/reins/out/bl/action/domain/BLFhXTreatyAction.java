package com.sylarix.reins.out.bl.action.domain;

import com.sylarix.reins.out.resource.dtofactory.domain.DBFhXTreaty;
import com.sylarix.sysframework.reference.DBManager;
import java.util.Collection;

/**
 * Business actions on FhXTreaty within the caller's DBManager and transaction.
 */
public class BLFhXTreatyAction {

    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception {
        return new DBFhXTreaty(dbManager).findByConditions(conditions);
    }
}

/*
 * Binds DBUtiTtyCodeBase to a DBManager and adds no behaviour of its own.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiTtyCode extends DBUtiTtyCodeBase {
    public DBUtiTtyCode(DBManager dbm) {
        super(dbm);
    }
}

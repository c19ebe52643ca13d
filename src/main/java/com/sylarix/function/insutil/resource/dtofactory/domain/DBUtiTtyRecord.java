/*
 * Binds DBUtiTtyRecordBase to a DBManager and adds no behaviour of its own.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiTtyRecord extends DBUtiTtyRecordBase {
    public DBUtiTtyRecord(DBManager dbm) {
        super(dbm);
    }
}

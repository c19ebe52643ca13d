/*
 * Binds DBUtiRouteBase to a DBManager and adds no behaviour of its own.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiRoute extends DBUtiRouteBase {
    public DBUtiRoute(DBManager dbm) {
        super(dbm);
    }
}

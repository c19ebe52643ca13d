/*
 * Subclass of DBUtiMenuBase whose constructor passes the DBManager to the superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiMenu extends DBUtiMenuBase
{

    public DBUtiMenu(DBManager db)
    {
        super(db);
    }
}

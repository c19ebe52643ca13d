/*
 * Subclass of DBUtiPlstBase whose constructor passes the DBManager to the superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiPlst extends DBUtiPlstBase
{

    public DBUtiPlst(DBManager db)
    {
        super(db);
    }
}

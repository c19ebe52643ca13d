/*
 * Subclass of DBUtiPrtCodeBase whose constructor passes the DBManager to the superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiPrtCode extends DBUtiPrtCodeBase
{

    public DBUtiPrtCode(DBManager db)
    {
        super(db);
    }
}

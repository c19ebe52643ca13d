/*
 * Subclass of DBUtiPfieldBase whose constructor passes the DBManager to the superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiPfield extends DBUtiPfieldBase
{

    public DBUtiPfield(DBManager db)
    {
        super(db);
    }
}

/*
 * Subclass of DBUtiGroupBase whose only constructor passes the given DBManager to the superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiGroup extends DBUtiGroupBase
{

    public DBUtiGroup(DBManager db)
    {
        super(db);
    }
}

/*
 * Subclass of DBUtiKeyBase whose constructor passes the DBManager to the superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiKey extends DBUtiKeyBase
{
	public DBUtiKey(DBManager db)
    {
        super(db);
    }
}

/*
 * Subclass of DBUtiPrtFormBase whose constructor passes the DBManager to the superclass.
 */
package com.sylarix.function.insutil.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

public class DBUtiPrtForm extends DBUtiPrtFormBase
{

    public DBUtiPrtForm(DBManager db)
    {
        super(db);
    }
}

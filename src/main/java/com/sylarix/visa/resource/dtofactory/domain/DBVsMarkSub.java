/*
 * Adds no behaviour of its own to DBVsMarkSubBase. It passes the caller's DBManager to the parent
 * constructor and keeps a class-level logger set in a static block.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsMarkSub extends DBVsMarkSubBase
{

    private static Log logger;

    public DBVsMarkSub(DBManager dbManager)
    {
        super(dbManager);
    }

    static
    {
        logger = LogFactory.getLog(com.sylarix.visa.resource.dtofactory.domain.DBVsMarkSub.class);
    }
}

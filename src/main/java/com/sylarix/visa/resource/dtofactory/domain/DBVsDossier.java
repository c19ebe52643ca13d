package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* SubClass of DBVsDossierBase, use this class 
* if want do specially update.
*/
public class DBVsDossier extends DBVsDossierBase
{
    /**
    * Log generator
    */
    private static Log logger = LogFactory.getLog(DBVsDossier.class);
    
    /**
    * Constructor
    * @param dbMgr Database Manager instance
    */
    public DBVsDossier(DBManager dbMgr)
    {
        super(dbMgr) ;
    }

} // End Class

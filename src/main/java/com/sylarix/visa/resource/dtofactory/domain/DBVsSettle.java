package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * <p>ClassName: DBVsSettle </p>
 * <p>Description: DTOFactory类文件 </p>
 */
public class DBVsSettle extends DBVsSettleBase
{
	private static Log logger = 
					 LogFactory.getLog(DBVsSettle.class);

    /**
     * The Constructor of DBVsSettle
     */
    public DBVsSettle(DBManager dbManager)
    {
      super(dbManager);
    }
}

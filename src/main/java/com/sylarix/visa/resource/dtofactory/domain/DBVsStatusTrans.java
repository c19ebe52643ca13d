/*
 * Binds DBVsStatusTransBase to a given DBManager and adds only a logger named after this class.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * <p>ClassName: DBVsStatusTrans </p>
 * <p>Description: DTOFactory类文件 </p>
 */
public class DBVsStatusTrans extends DBVsStatusTransBase
{
	private static Log logger = 
					 LogFactory.getLog(DBVsStatusTrans.class);

    /**
     * The Constructor of DBVsStatusTrans
     */
    public DBVsStatusTrans(DBManager dbManager)
    {
      // The manager goes straight to the base constructor; this subclass keeps no other state.
      super(dbManager);
    }
}

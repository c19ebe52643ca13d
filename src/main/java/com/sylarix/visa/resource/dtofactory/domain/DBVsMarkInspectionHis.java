/*
 * Builds the inspection-history data-access object by handing the DBManager to
 * DBVsMarkInspectionHisBase, and adds no database behaviour of its own.
 */
package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBVsMarkInspectionHis extends DBVsMarkInspectionHisBase {
    
   
    private static Log logger = LogFactory.getLog(DBVsMarkInspectionHis.class);
    public DBVsMarkInspectionHis(DBManager dbManager) {
        super(dbManager);
    }
}

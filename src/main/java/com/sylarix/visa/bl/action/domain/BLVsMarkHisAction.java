/*
 * Extends the mark-history base actions with a convertDto hook that takes a database manager, a
 * history DTO and a mode string.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkHisDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkHisAction extends BLVsMarkHisActionBase {
    private static Log logger = LogFactory.getLog(BLVsMarkHisAction.class);
    public BLVsMarkHisAction() {}
    
    public void convertDto(DBManager dbManager,VsMarkHisDto vsMarkHisDto, String mode) throws Exception {        
    }
    
}

/*
 * Extends the find-record base actions with a convertDto hook that takes a database manager, a DTO
 * and a mode; the insert, delete, update, lookup and count calls are inherited.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsFindDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsFindAction extends BLVsFindActionBase {
    private static Log logger = LogFactory.getLog(BLVsFindAction.class);

    public BLVsFindAction() {}
    
    public void convertDto(DBManager dbManager,VsFindDto vsFindDto, String mode) throws Exception {
        
    }
}

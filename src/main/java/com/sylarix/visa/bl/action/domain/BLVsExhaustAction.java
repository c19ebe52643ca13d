/*
 * Exhaust entry class: inherits all persistence and query methods of BLVsExhaustActionBase and
 * adds a convertDto taking DBManager, DTO and mode that does nothing.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsExhaustDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsExhaustAction extends BLVsExhaustActionBase {
    private static Log logger = LogFactory.getLog(BLVsExhaustAction.class);

    public BLVsExhaustAction(){
    }

    public void convertDto(DBManager dbManager, VsExhaustDto vsExhaustDto, String mode) throws Exception {
    }
}

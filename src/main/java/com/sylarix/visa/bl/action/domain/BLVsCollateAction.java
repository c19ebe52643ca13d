/*
 * Collate entry class: inherits all persistence and query methods of BLVsCollateActionBase and
 * adds a convertDto taking DBManager, DTO and mode that does nothing.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCollateDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCollateAction extends BLVsCollateActionBase {
    private static Log logger = LogFactory.getLog(BLVsCollateAction.class);

    public BLVsCollateAction(){
    }

    public void convertDto(DBManager dbManager, VsCollateDto vsCollateDto, String mode) throws Exception {
    }
}

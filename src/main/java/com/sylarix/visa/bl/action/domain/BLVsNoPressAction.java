/*
 * Adds a convertDto hook for VsNoPressDto whose body is empty; everything else it offers is
 * inherited from BLVsNoPressActionBase.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsNoPressDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsNoPressAction extends BLVsNoPressActionBase {
    private static Log logger = LogFactory.getLog(BLVsNoPressAction.class);

    public BLVsNoPressAction() {
    }

    public void convertDto(DBManager dbManager, VsNoPressDto vsNoPressDto, String mode) throws Exception {
    }

}

/*
 * Adds a convertDto hook whose body is empty to the VsMarkSubDto wrapper; insert, delete, update
 * and every query come unchanged from BLVsMarkSubActionBase.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkSubDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsMarkSubAction extends BLVsMarkSubActionBase {
    private static Log logger = LogFactory.getLog(BLVsMarkSubAction.class);

    public BLVsMarkSubAction() {
    }

    public void convertDto(DBManager dbManager, VsMarkSubDto vsMarkSubDto, String mode) throws Exception {
    }

}

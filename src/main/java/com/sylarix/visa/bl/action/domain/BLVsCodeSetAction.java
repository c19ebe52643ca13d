/*
 * Code-set entry class: inherits every insert, delete, update and query of BLVsCodeSetActionBase
 * and adds convertDto, which takes a DBManager, DTO and mode but does nothing.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeSetDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsCodeSetAction extends BLVsCodeSetActionBase {
    private static Log logger = LogFactory.getLog(BLVsCodeSetAction.class);

    public BLVsCodeSetAction(){
    }

    public void convertDto(DBManager dbManager, VsCodeSetDto vsCodeSetDto, String mode) throws Exception {
    }
}

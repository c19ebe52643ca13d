/*
 * Extends BLVsSettleActionBase and adds convertDto, which takes a DBManager, a settle DTO and a
 * mode string and returns nothing.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsSettleDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsSettleAction extends BLVsSettleActionBase {
    private static Log logger = LogFactory.getLog(BLVsSettleAction.class);

    public BLVsSettleAction() {
    }

    public void convertDto(DBManager m, VsSettleDto dto, String mode) throws Exception {
    }
}

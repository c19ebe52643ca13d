/*
 * Extends BLVsProvideSubActionBase so that its insert, delete, update, lookup, count and query
 * methods are available here. It declares convertDto, which takes a manager, a provide-sub DTO and
 * a mode string.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsProvideSubDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsProvideSubAction extends BLVsProvideSubActionBase {
    private static Log logger = LogFactory.getLog(BLVsProvideSubAction.class);

    public BLVsProvideSubAction() {
    }

    public void convertDto(DBManager m, VsProvideSubDto dto, String mode) throws Exception {
    }
}

/*
 * Extends BLVsProvideActionBase, exposing its insert, delete, update, lookup, count and query
 * methods. It adds convertDto, which accepts a manager, a provide DTO and a mode string.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsProvideDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsProvideAction extends BLVsProvideActionBase {
    private static Log logger = LogFactory.getLog(BLVsProvideAction.class);

    public BLVsProvideAction() {
    }

    public void convertDto(DBManager m, VsProvideDto dto, String mode) throws Exception {
    }
}

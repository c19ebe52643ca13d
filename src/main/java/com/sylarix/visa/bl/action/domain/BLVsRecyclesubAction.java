/*
 * Extends BLVsRecyclesubActionBase, so its insert, delete, update, lookup, count and query methods
 * are reachable here. It declares convertDto, which takes a manager, a recycle-sub DTO and a mode
 * string.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsRecyclesubDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsRecyclesubAction extends BLVsRecyclesubActionBase {
    private static Log logger = LogFactory.getLog(BLVsRecyclesubAction.class);

    public BLVsRecyclesubAction() {
    }

    public void convertDto(DBManager m, VsRecyclesubDto dto, String mode) throws Exception {
    }
}

/*
 * Extends BLVsRecycleActionBase, giving callers its insert, delete, update, lookup, count and
 * query methods. It adds convertDto, which takes a manager, a recycle DTO and a flag string.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsRecycleDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsRecycleAction extends BLVsRecycleActionBase {
    private static Log logger = LogFactory.getLog(BLVsRecycleAction.class);

    public BLVsRecycleAction() {
    }

    public void convertDto(DBManager m, VsRecycleDto dto, String flag) throws Exception {
    }
}

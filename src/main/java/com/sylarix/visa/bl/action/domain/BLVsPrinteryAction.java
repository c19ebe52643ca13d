/*
 * Extends BLVsPrinteryActionBase, so callers get its insert, delete, update, lookup, count and
 * query methods here. It also declares convertDto, which takes a manager, a printery DTO and a
 * request-type string.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsPrinteryDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsPrinteryAction extends BLVsPrinteryActionBase {
    private static Log logger = LogFactory.getLog(BLVsPrinteryAction.class);

    public BLVsPrinteryAction() {
    }

    public void convertDto(DBManager m, VsPrinteryDto dto, String reqType) throws
        Exception {
    }
}

/*
 * Dossier entry class: inherits every insert, delete, update and query from BLVsDossierActionBase
 * and adds convertDto, which accepts a DBManager, DTO and mode and does nothing.
 */
package com.sylarix.visa.bl.action.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsDossierDto;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLVsDossierAction extends BLVsDossierActionBase {
    private static Log logger = LogFactory.getLog(BLVsDossierAction.class);

    public BLVsDossierAction(){
    }

    public void convertDto(DBManager dbManager, VsDossierDto vsDossierDto, String mode) throws Exception {
    }
}
